/*
 * Checks FileUtils.getPath on each kind of Uri: file Uris give their path, content Uris give what
 * a content provider returns for them, other schemes give null, and document Uris from the
 * external storage, downloads and media providers are mapped by their document ids. A test
 * provider, created under the authorities that the expected content Uris use, echoes each query's
 * Uri and selection as its only row, so the expected strings show exactly what getPath queried.
 * Paths that end in none get an empty cursor, which gives null.
 */
package access.fastliteeasy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileAndContentUrisGiveTheirPathsAndOthersNull() {
        Robolectric.buildContentProvider(DataProvider.class).create("files");
        assertEquals("/sdcard/a.txt", FileUtils.getPath(context, Uri.parse("file:///sdcard/a.txt")));
        assertEquals("content://files/7", FileUtils.getPath(context, Uri.parse("content://files/7")));
        // The path ends in none, so the cursor is empty and getPath returns null.
        assertNull(FileUtils.getPath(context, Uri.parse("content://files/none")));
        // An https Uri is neither file nor content, so it has no path.
        assertNull(FileUtils.getPath(context, Uri.parse("https://a.b/c.txt")));
    }

    @Test
    public void documentUrisOfEachKindGiveTheirPaths() {
        Robolectric.buildContentProvider(DataProvider.class).create("downloads");
        Robolectric.buildContentProvider(DataProvider.class).create("media");
        String external = "com.android.externalstorage.documents";
        String downloads = "com.android.providers.downloads.documents";
        String media = "com.android.providers.media.documents";
        // Each documents authority is registered as a provider handling the documents interface,
        // so the platform counts Uris built on it as document Uris.
        for (String authority : new String[] { external, downloads, media }) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            info.packageName = authority;
            info.name = "Documents";
            shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
            shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(authority, "Documents"),
                    new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        }
        // The primary volume maps under external storage: primary:DCIM/a.jpg becomes the storage
        // directory plus /DCIM/a.jpg.
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/a.jpg",
                FileUtils.getPath(context, DocumentsContract.buildDocumentUri(external, "primary:DCIM/a.jpg")));
        // A volume id other than primary gives null.
        assertNull(FileUtils.getPath(context, DocumentsContract.buildDocumentUri(external, "1234-5678:a.jpg")));
        assertEquals("content://downloads/public_downloads/42",
                FileUtils.getPath(context, DocumentsContract.buildDocumentUri(downloads, "42")));
        // A raw: id carries the file path itself, which comes back after the prefix.
        assertEquals("/storage/emulated/0/Download/a.pdf",
                FileUtils.getPath(context, DocumentsContract.buildDocumentUri(downloads, "raw:/storage/emulated/0/Download/a.pdf")));
        // An msf: id gives null.
        assertNull(FileUtils.getPath(context, DocumentsContract.buildDocumentUri(downloads, "msf:42")));
        // A media id type:number picks the collection by its type and queries with _id=? bound to
        // the number, echoed here as _id=42.
        assertEquals("content://media/external/images/media _id=42",
                FileUtils.getPath(context, DocumentsContract.buildDocumentUri(media, "image:42")));
        assertEquals("content://media/external/audio/media _id=5",
                FileUtils.getPath(context, DocumentsContract.buildDocumentUri(media, "audio:5")));
    }

    /** Answers each query with one _data row naming the Uri and selection, or none for ".../none". */
    public static class DataProvider extends ContentProvider {

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("none")) {
                // Echoes the Uri, plus the selection with its ? replaced by the first argument, so
                // the asserts see exactly what was queried.
                cursor.addRow(new Object[] { selection == null ? uri.toString() : uri + " " + selection.replace("?", args[0]) });
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
