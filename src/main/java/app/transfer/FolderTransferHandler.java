package app.transfer;

/** Moves a folder's differing files between the vault and the cloud. */
public interface FolderTransferHandler {

    void exportItems(CloudItem cloudItem);

    void importItems(CloudItem cloudItem);
}
