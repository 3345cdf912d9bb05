/*
 * Copies one bundled PDF asset, named by a string resource, into the app's internal files
 * directory and asks another app to display it. runIntent runs the steps in order: ensure a
 * folder, rewrite the copy, build a content Uri, then check whether any activity accepts a PDF
 * view request. If one does, openUsingGenericViewer starts it. Otherwise, or when that start
 * fails, openUsingAdobe targets one fixed reader package and, failing that, shows a dialog leading
 * to a store page.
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
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Pdf_1578665421_a825fb853c {
	
	/*
      * close the closeable quietly.
      * @param closeable java.io.Closeable
      */
    private void close(Closeable closeable) {
        // Null is expected here when opening the asset or the output stream threw before both
        // streams were set.
        if (closeable == null) {
            return;
        }
        // Failures are only logged, so cleanup never throws from a finally block.
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * runIntent stops when this folder can neither be found nor made; the PDF copy itself goes
     * directly in getFilesDir.
     */
    private boolean createActivityFolder(Context context) {
        File activityFolder = new File(context.getFilesDir() + File.separator +
                "Pdf_1578665421_a825fb853c");
        return activityFolder.exists() || activityFolder.mkdirs();
    }
    
    /**
     * Returns true only when the whole asset was copied without an IOException; a missing asset
     * throws on open and gives false.
     */
    private boolean createProviderFile(Context context, String fileName, File file) {
        boolean result = false;
        if (file.exists()) {
            file.delete();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            //save file to internal storage
            inputStream = context.getAssets().open(fileName);
            outputStream = new FileOutputStream(file);
            int length = -1;
            byte[] buffer = new byte[1024];
            // For example, a 2500-byte asset may arrive as reads of 1024, 1024 and 452 bytes, and
            // then -1 ends the loop; an empty asset still yields true and an empty file.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(inputStream);
            close(outputStream);
        }
        return result;
    }
    
    /**
     * Only used to query for handlers, so it needs no read grant.
     */
    private Intent getBasePDFIntent (Uri resource) {
    	//setup intent for open PDF file
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(resource, "application/pdf");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
    
    private Intent getDataAndTypePDFIntent (Uri resource) {
    	//setup intent for open PDF file
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(resource, "application/pdf");
        // Lets the receiving viewer read the content Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
    
    boolean isPDFReaderInstalled (Context context, Uri resource) {
    	boolean result = false;
    	if (context != null) {
    		//get base intent for open PDF file
	        Intent intent = getBasePDFIntent(resource);
	        //try to find activities which can open PDF
	        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent,  PackageManager.MATCH_DEFAULT_ONLY);
	        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, which an implicit
	        // startActivity requires; a null context or an empty list gives false.
	        if ((null != resolveInfo)&&(!resolveInfo.isEmpty())) {
	        	result = true;
	        }
    	}
    	return result;
    }
    
    /**
     * Reached when no viewer matched or the generic start failed; it tries one fixed reader
     * package, then offers a store dialog.
     */
    void openUsingAdobe (final Context context, Uri resource) {
    	if ((context != null) || (resource != null)) {
	    	//setup intent for open PDF file
    		Intent intent = getDataAndTypePDFIntent(resource);
            //try to open activity explicitly using Adobe Reader
            intent.setPackage("com.adobe.reader");
            // The explicit package makes startActivity throw ActivityNotFoundException when that
            // package is absent, rather than pick another viewer.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                try {
                    //if Adobe Reader not installed, then try to find android market
                    android.support.v7.app.c.a_2 builder = new android.support.v7.app.c.a_2(context);
                    builder.a("Adobe Reader").a().b()
                            .a(new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Tests bb.a() and then bb.b() to choose one of three address
                                    // pairs, and passes the chosen pair with the context to bb.a.
                                    if (bb.a()) {
                                        bb.a(context, "amzn://apps/android?p=com.adobe.reader",
                                                "http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader");
                                    } else if (bb.b()) {
                                        String url = bb.a("com.adobe.reader");
                                        bb.a(context, url, "http://www.samsungapps.com/topApps/search.as?q=PDF");
                                    } else {
                                        bb.a(context, "market://details?id=com.adobe.reader",
                                                "https://play.google.com/store/apps/details?id=com.adobe.reader");
                                    }
                                }
                            })
                            .b(new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    // The listeners run later, outside this try, so the catch below covers only
                    // building and showing the dialog.
                    builder.c().show();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
    	}
    }
    
    void openUsingGenericViewer (Context context, Uri resource) {
    	if ((context != null) || (resource != null)) {
	    	//setup intent for open PDF file
    		Intent intent = getDataAndTypePDFIntent(resource);
            //try to open activity for PDF
            try {
                // If this start fails, the fixed-package path is tried next.
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            	openUsingAdobe (context, resource);
            }
    	}
    }
    
    /**
     * An empty name resource, a missing folder or a failed copy ends the call with nothing shown.
     */
    public void runIntent(Context context) {

        //get file name pdf from string resources
        final String fileName = context.getApplicationContext().getResources().getString(R.string.Pdf_1578665421_a825fb853c_pdf);
        if (!fileName.isEmpty()) {
            if (createActivityFolder(context)) {
                //prepare file for openning.
                //temporary file will be placed to internal storage
                File newFile = new File(context.getFilesDir(), fileName);
                // One resource string names both the asset and its copy, and the copy is rewritten
                // on every call.
                if (createProviderFile(context, fileName, newFile)) {
                	
                    //setup uri for open using ContentProvider
                    Uri resource = FileProvider.a(context, "com.fennonia.Undangundangpertambangan",
                            newFile);
                    // Both paths get the same content Uri.
                    if (isPDFReaderInstalled(context, resource)) {
                        //open using other readers
                    	openUsingGenericViewer(context, resource);
                    } else {
                        //open using Adobe Reader
                    	openUsingAdobe(context, resource);
                    }
                }
            }
        }
    }
    
}
