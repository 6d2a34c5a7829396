package app.transfer;

import java.util.ArrayList;
import java.util.Hashtable;

/** One folder of a category as the sync sees it, on the vault side and in the cloud. */
public class CloudItem {

    public String name;
    public String parentPath;
    /** 0 photos, 1 videos, 2 documents, 3 notes, 4 audio, 5 wallet, 6 to-do lists. */
    public int category;
    /** 0 no vault folder, 1 vault folder only, 2 in sync, 3 both sides differ. */
    public int status;
    /** The cloud paths of the cloud folder's entries. */
    public ArrayList<String> children;
    /** Vault-only files by local path, true once uploaded. */
    public Hashtable<String, Boolean> items;
    /**
     * A plain field that does not follow the size of items.
     */
    public int itemCount;
    /** Cloud-only files by cloud path, true once imported. */
    public Hashtable<String, Boolean> selectedItems;
    /**
     * A plain field that does not follow the size of selectedItems.
     */
    public int selectedCount;
}
