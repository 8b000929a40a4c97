/*
 * Turns a content or file Uri into a filesystem path string, or null when it cannot. From API 19,
 * document URIs are sorted by provider authority: external-storage ids are resolved against the
 * primary storage directory, download ids through the public downloads provider, and media ids
 * against the MediaStore table for their type. Other content URIs are resolved by querying their
 * "_data" column through getDataColumn, and file URIs return their path directly.
 */
package access.fastliteeasy.social;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtils {

    public FileUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        String id;
        String path;
        String split[];
        // The document branch needs API 19, where DocumentsContract exists; older versions and
        // non-document URIs go to the scheme checks below.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri))
        {
            if (isExternalStorageDocument(uri))
            {
                // Ids have the form "volume:path"; for example, "primary:Download/a.pdf" gives the
                // storage root plus "/Download/a.pdf", and any other volume gives null.
                split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0]))
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                else
                    path = null;
            } else
            if (isDownloadsDocument(uri))
            {
                // A "raw:" id gives everything after its prefix as the path; any other id that is
                // not a number gives null.
                id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id carries the file's path; any other id that is not a number gives null.
                if (id.startsWith("raw:"))
                    path = id.substring(4);
                else
                    try
                    {
                        // A numeric id is appended to the public downloads content URI, which is
                        // then queried like any content URI.
                        path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                    }
                    catch (NumberFormatException numberformatexception)
                    {
                        path = null;
                    }
            } else
            if (isMediaDocument(uri))
            {
                // The part before the colon picks the MediaStore table, and the part after it is
                // matched as "_id"; for example, "image:42" queries the images table for _id 42.
                split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else
                if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else
                if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else
                    contentUri = null;
                path = getDataColumn(context, contentUri, "_id=?", new String[] {
                    split[1]
                });
            } else
            {
                path = null;
            }
        } else
        if ("content".equalsIgnoreCase(uri.getScheme()))
            path = getDataColumn(context, uri, null, null);
        else
        if ("file".equalsIgnoreCase(uri.getScheme()))
            path = uri.getPath();
        else
            path = null;
        return path;
    }

    /**
     * Queries only the "_data" column and returns its value from the first row, or null when there
     * is no cursor or no row; the finally block closes the cursor on every path, exceptions
     * included.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String selectionArgs[]) {
        Cursor cursor = null;
        String projection[] = {
            "_data"
        };
        try
        {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null)
                return null;
            if (!cursor.moveToFirst())
                return null;
            // getColumnIndexOrThrow throws if the result has no "_data" column.
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Each of these checks compares the URI's authority with a fixed provider name; a null
     * authority gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
