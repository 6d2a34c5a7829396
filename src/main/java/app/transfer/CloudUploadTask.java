/*
 * Uploads one local vault file to the cloud store in the background and then records the outcome
 * on the main thread. doInBackground opens the file and prepares it, except for note, wallet and
 * to-do types. It rebuilds the name when it contains '#' and uploads the stream to a path built
 * from remotePath, "/" and that name through the session held by cloudApi. onPostExecute then
 * marks the file's entry in the cloud item's items table as uploaded and writes the item back into
 * the shared CV_CloudService.cloudItems list. For types other than notes, wallet and to-do, it
 * hides the local file again on either outcome.
 */
package app.transfer;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calculator.newcalcuvault.dropbox.CV_CloudService;

import main.cloud.sdk.CloudException;
import main.cloud.sdk.client.CloudApi;
import main.cloud.sdk.client.files.CloudUploader;
import main.cloud.sdk.client.files.args.CloudPath;
import app.strings.StringUtils;

import util.files.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * AsyncTask that lords over the process of uploading a file to DropBox.
 */
public class CloudUploadTask extends AsyncTask<Void, Long, Boolean> {

    /**
     * The file to upload; its absolute path is also the key looked up in cloudItem.items after a
     * successful upload.
     */
    public File localFile;
    public String remotePath;
    public Context context;
    public CloudApi cloudApi;
    /**
     * Selects how the file is handled: types 3, 5 and 6 skip the prepare and hide steps, and every
     * other value goes through both.
     */
    public int taskType;
    public CloudItem cloudItem;

    /**
     * Keeps the application context rather than the caller's, so the running task holds no
     * reference to the calling component.
     */
    public CloudUploadTask(Context context, CloudApi cloudApi, String dropboxPath, String localPath, int taskType, CloudItem cloudItem) {
        super();
        this.context = context.getApplicationContext();
        this.cloudApi = cloudApi;
        this.remotePath = dropboxPath;
        this.localFile = new File(localPath);
        this.taskType = taskType;
        this.cloudItem = cloudItem;
    }

    @Override
    public Boolean doInBackground(Void... arg0) {
        // If opening fails, the stream stays null and is handed to the uploader as is.
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(localFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String encodedName = "";
        try {
            // notes (3), to-do lists (6) and wallet (5) are uploaded as they are
            if (taskType != 3 && taskType != 6 && taskType != 5) {
                FileUtils.prepareFile(localFile);
            }
            // Names containing '#' are turned back through FileUtils.restoreName before upload;
            // any other name is used unchanged.
            if (localFile.getName().contains("#")) {
                encodedName = FileUtils.restoreName(localFile.getName());
            } else {
                encodedName = localFile.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder value = new StringBuilder();
        // The remote path given to CloudUploader is the text that StringUtils.addString builds
        // from remotePath, "/" and encodedName, in that order.
        StringUtils.addString(value, remotePath, "/", encodedName);
        try {
            CloudUploader upld = new CloudUploader(cloudApi.session,
                    new CloudPath(String.valueOf(value)));
            upld.upload(fileInputStream);
            // True is returned only when upload completes without throwing; cloud and I/O errors
            // fall through to return false.
            return true;
        } catch (CloudException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released after both success and failure.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    @Override
    public void onProgressUpdate(Long... progress) {

    }

    @Override
    public void onPostExecute(Boolean result) {
        try {
            if (result) {
                // The item's index is taken before the change so the same slot in the shared list
                // can be overwritten with the updated item.
                int position = CV_CloudService.cloudItems.indexOf(cloudItem);
                Hashtable<String, Boolean> uploadHash = cloudItem.items;
                // Files are keyed in items by absolute local path, and only keys that are
                // already present are marked as uploaded.
                if (uploadHash.containsKey(localFile.getAbsolutePath())) {
                    uploadHash.put(localFile.getAbsolutePath(), true);
                    CV_CloudService.cloudItems.set(position, cloudItem);
                }

                // Notes, wallet entries and to-do lists stay as they are; every other type of
                // local file is hidden again whether the upload succeeded or failed.
                if (taskType == 3 || taskType == 5 ||
                        taskType == 6) {

                } else {
                    try {
                        FileUtils.hideFile(localFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                if (taskType == 3 || taskType == 5
                        || taskType == 6) {

                } else {
                    try {
                        FileUtils.hideFile(localFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(context, null, Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {

        }


    }
}
