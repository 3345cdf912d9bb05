/*
 * Copies one PDF bundled in the app's assets, named by a string resource, into internal storage
 * and opens it through a content URI. runIntent runs each step in order and stops silently if the
 * folder or the copy fails. It then asks the package manager whether any default activity handles
 * PDFs. If one does, openUsingGenericViewer starts it with read permission; otherwise, or when
 * that start fails, openUsingAdobe targets one named reader package and then offers a dialog.
 */
package com.fennonia.Undangundangpertambangan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.c;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Pdf_1578665383_b6a412c104 {

    public void runIntent(Context context){
        // The string must name a file under assets, or opening it in createProviderFile throws and
        // nothing is shown.
        String pdfName = context.getApplicationContext().getResources().getString(R.string.Pdf_1578665383_b6a412c104_pdf);
        if(pdfName!="") {
            if (createActivityFolder(context)) {
                // The copy lands directly in getFilesDir(), beside the folder just made, and
                // replaces any earlier copy.
                File temp = new File(context.getFilesDir(), pdfName);
                if(createProviderFile(context, pdfName,temp)) {
                    Uri uri = FileProvider.a(context, "com.fennonia.Undangundangpertambangan", temp);
                    if (this.isPDFReaderInstalled(context, uri)) {
                        this.openUsingGenericViewer(context, uri);      // any installed PDF viewer
                    } else {                                // no PDF viewer resolved
                        this.openUsingAdobe(context, uri);     // ask for Adobe Reader
                    }
                }
            }
        }
    }

    /**
     * Returns true when something already exists at the path or mkdirs created it; a false here
     * ends runIntent.
     */
    private boolean createActivityFolder(Context cont){
        File f = new File(cont.getFilesDir() + File.separator + "Pdf_1578665383_b6a412c104"); //app var dir
        boolean dir_exist = true;
        if (!f.exists()) {
            dir_exist = f.mkdirs(); // create dir if not found
        }
        return dir_exist;
    }
    /**
     * Yields true only after the whole asset is written; any IOException is printed and gives
     * false. Example: a 2500-byte asset is copied as 1024, 1024 and 452 bytes, then read returns
     * -1 and the loop ends.
     */
    private boolean createProviderFile(Context cont, String assetPDF, File f){
        boolean copied = false;
        if (f.exists()) {
            f.delete();
        }

        InputStream in = null;
        OutputStream out = null;

        try {
            in = cont.getAssets().open(assetPDF);

            out = new FileOutputStream(f);

            byte[] buffer = new byte[1024];
            int read;
            while((read = in.read(buffer)) > 0){
                out.write(buffer, 0, read);
            }

            copied = true;
        } catch(IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and failure alike; close accepts null because open() may throw
            // before either stream is assigned.
            this.close(in);
            this.close(out);
        }
        return copied;
    }
    /**
     * Prints a close failure rather than throwing it, so closing the input never skips closing the
     * output.
     */
    private void close(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * No grant flag is added, because this intent only queries matching activities and is never
     * started.
     */
    private Intent getBasePDFIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType( uri, "application/pdf" );
        intent.addCategory( Intent.CATEGORY_DEFAULT );
        return intent;
    }
    private Intent getDataAndTypePDFIntent(Uri uri) {
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setDataAndType( uri, "application/pdf" );
        // Without this temporary grant the receiving viewer could not read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory( Intent.CATEGORY_DEFAULT );
        return intent;
    }
    /**
     * MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, the set an implicit
     * startActivity can reach, so true here predicts that the generic start will resolve.
     */
    boolean isPDFReaderInstalled(Context context, Uri file_uri ) {
        if ( context != null ) {
            Intent intent = this.getBasePDFIntent(file_uri);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            if ( resInfoList != null && !resInfoList.isEmpty() )
                return true;
            else
                return false;
        } else {
            return false;
        }
    }
    void openUsingGenericViewer(Context context, Uri file_uri ) {
        if ( context == null && file_uri == null )  return;
        Intent intent = this.getDataAndTypePDFIntent(file_uri);
        try {
            // If no activity matches by the time of the start, the catch falls back to the named
            // reader.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUsingAdobe(context, file_uri);
        }
    }
    void openUsingAdobe(final Context context, Uri file_uri ) {
        if ( context == null && file_uri == null )  return;
        Intent intent = this.getDataAndTypePDFIntent(file_uri);
        // Restricts resolution to that one package; when it is absent startActivity throws and the
        // dialog below is shown instead.
        intent.setPackage( "com.adobe.reader" );
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                c.a_2 dialog = new c.a_2(context);
                dialog.a("Adobe Reader")
                        .a().b()
                        .a(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // try amazon http
                                if (bb.a()) {
                                    // The first check that passes picks the branch, and each
                                    // branch hands over an app-scheme address and a web address
                                    // for the same package.
                                    bb.a(context,
                                            "amzn://apps/android?p="+"com.adobe.reader",
                                            "http://www.amazon.com/gp/mas/dl/android?p="
                                                    + "com.adobe.reader");
                                }
                                // try samsung market http
                                else if (bb.b()) {
                                    String samsungAppURN = bb.a("com.adobe.reader");
                                    bb.a(context,
                                            samsungAppURN,
                                            "http://www.samsungapps.com/topApps/search.as?q=PDF");
                                }
                                // market http
                                else {
                                    bb.a(context,
                                            "market://details?id="+"com.adobe.reader",
                                            "https://play.google.com/store/apps/details?id="+"com.adobe.reader");
                                }
                            }
                        })
                        .b(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                dialog.c().show();
            } catch (ActivityNotFoundException e) {
                // Reached only when an ActivityNotFoundException escapes while building or showing
                // the dialog.
                Toast.makeText(context, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
