/*
 * Fills a plain list with the names of eight PDFs and, on a tap, builds the Pdf_ object for that
 * row and calls its runIntent with this activity. The labels come from the string resources listed
 * in PDFS, and row order ties the two methods together: the label at index i and case i in
 * onListItemClick must name the same document.
 */
package com.fennonia.Undangundangpertambangan;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the bundled PDFs; a tap opens one through its Pdf_ class.
 */
public class MainActivity extends ListActivity {

    /**
     * String resource ids, one per row in this order; adding a document means adding an id here
     * and a case below at the same index.
     */
    private static final int[] PDFS = {
            R.string.Pdf_1578665360_97c0941d4f_pdf, R.string.Pdf_1578665364_a319b96514_pdf,
            R.string.Pdf_1578665373_1f19d0d969_pdf, R.string.Pdf_1578665383_b6a412c104_pdf,
            R.string.Pdf_1578665391_529de876ed_pdf, R.string.Pdf_1578665421_a825fb853c_pdf,
            R.string.Pdf_1578665428_5d600ad9f5_pdf, R.string.Pdf_1578665430_14f4cce13c_pdf};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[PDFS.length];
        for (int i = 0; i < PDFS.length; i++) {
            names[i] = getString(PDFS[i]);
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions outside 0 to 7 match no case and do nothing; each tap makes a new Pdf_ object.
        switch (position) {
            case 0: new Pdf_1578665360_97c0941d4f().runIntent(this); break;
            case 1: new Pdf_1578665364_a319b96514().runIntent(this); break;
            case 2: new Pdf_1578665373_1f19d0d969().runIntent(this); break;
            case 3: new Pdf_1578665383_b6a412c104().runIntent(this); break;
            case 4: new Pdf_1578665391_529de876ed().runIntent(this); break;
            case 5: new Pdf_1578665421_a825fb853c().runIntent(this); break;
            case 6: new Pdf_1578665428_5d600ad9f5().runIntent(this); break;
            case 7: new Pdf_1578665430_14f4cce13c().runIntent(this); break;
        }
    }
}
