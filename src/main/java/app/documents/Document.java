package app.documents;

/** A row of tbl_documents. */
public class Document {

    /**
     * Filled from column 1 of tbl_documents; location comes from column 2.
     */
    public String documentName;
    public String location;
}
