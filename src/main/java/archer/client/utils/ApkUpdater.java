package archer.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import gamebai.phom.tienlen.xito.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * The Class ApkUpdater. This class handle the apk upgrade.
 * 
 */
public final class ApkUpdater {

    /** The url for the apk file. */
    private String downloadUrl;

    /** The apk file name. */
    private String apkFileName;

    /**
     * Instantiates a new apk updater.
     * 
     * @param pDowloadUrl
     *            the dowload url
     * @param pAppName
     *            the apk file name
     */
    public ApkUpdater(final String pDowloadUrl, final String pAppName) {
        this.downloadUrl = pDowloadUrl;
        this.apkFileName = pAppName;
    }

    /**
     * Download the file into the given location.
     * 
     * @param context
     *            the context
     * @param destination
     *            the destination
     * @return true, if successful
     */
    private boolean downloadFile(final Context context, final File destination) {
        try {
            final URL url = new URL(downloadUrl);
            final int contentLength = url.openConnection().getContentLength();

            final DataInputStream stream = new DataInputStream(url.openStream());

            final byte[] buffer;
            try {
                if (contentLength >= 0) {
                    buffer = new byte[contentLength];
                    stream.readFully(buffer);
                } else {
                    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    final byte[] chunk = new byte[8192];
                    int read;
                    while ((read = stream.read(chunk)) != -1) {
                        bytes.write(chunk, 0, read);
                    }
                    buffer = bytes.toByteArray();
                }
            } finally {
                stream.close();
            }

            final DataOutputStream fos = new DataOutputStream(new FileOutputStream(destination));
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }
            return true;

        } catch (final FileNotFoundException e) {
            MessageUtils.showMessageIfBackground(context, e.getMessage());
        } catch (final IOException e) {
            MessageUtils.showMessageIfBackground(context, e.getMessage());
        }

        return false;
    }

    /**
     * Launch installer to perform the update.
     * 
     * @param context
     *            the activity context.
     * @param dest
     *            the dest
     * @return true, if successful
     */
    private static boolean launchInstaller(final Context context, final File dest) {

        try {
            final Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse("file://" + dest.getPath()), "application/vnd.android.package-archive");
            context.startActivity(install);
            return true;
        } catch (final Exception ex) {
            MessageUtils.showMessageIfBackground(context, ex.getMessage());
            return false;
        }
    }

    /**
     * Download the apk to external storage and launch its installer.
     * 
     * @param currentActivity
     *            the current activity
     * @return true, if successful
     */
    public final boolean updateApp(final Context currentActivity) {

        boolean result = false;
        File apkFile = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File downloadDir = new File(Environment.getExternalStorageDirectory() + "/download/");
            downloadDir.mkdirs();
            apkFile = new File(downloadDir, apkFileName);

        }

        if (apkFile != null) {

            if (downloadFile(currentActivity, apkFile)) {
                result = launchInstaller(currentActivity, apkFile);
                if (result) {
                    MessageUtils.showMessage(currentActivity, R.string.update_app_success);
                }
            }
        }

        return result;
    }
}
