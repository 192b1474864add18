/*
 * Screen for creating an inventory document. After both required fields pass MarkIfEmpty, it
 * numbers the new document from those already stored, stamps it with today's date and Posted 0,
 * stores it in one transaction and closes, which returns to the screen that opened it.
 */
package com.quavitec.UltimateInventory.Operations;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavitec.UltimateInventory.Controllers.InventoryControllers;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens a new inventory document from its description and inventory number.
 */
public class OpenDocActivity extends BaseActivity {

    EditText edDocDesc, edInvNo;
    Button btnSaveDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_doc);
        DefineToolbar(getString(R.string.mnu_titl_opn_doc), false);
        DefineViews();

        btnSaveDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveInvDoc();
            }
        });
    }

    /**
     * Stores the document with the next number and today's date, then closes the screen. Both
     * fields are required.
     */
    private void SaveInvDoc() {
        // Because of the short-circuit, an empty description alone is marked, and the inventory
        // number is checked only once the description is filled.
        if (MarkIfEmpty(edDocDesc) || MarkIfEmpty(edInvNo))
            return;

        // The next number is one above the highest stored, 1 for the first document.
        long docNo = 1;
        // For example, stored numbers 1, 2 and 5 give 6, and a gap left by a deleted document is
        // not reused.
        for (Tbl_INV_Machine_Mst invDoc : InventoryControllers.getInvDocs(realm)) {
            if (invDoc.getDoc_No() >= docNo)
                docNo = invDoc.getDoc_No() + 1;
        }

        Tbl_INV_Machine_Mst invDoc = new Tbl_INV_Machine_Mst();
        invDoc.setDoc_No(docNo);
        invDoc.setInv_Details(edDocDesc.getText().toString().trim());
        // The value is parsed as a decimal int, so the field must hold a whole number for the save
        // to go on.
        invDoc.setW_CODE(Integer.parseInt(edInvNo.getText().toString().trim()));
        // The English locale keeps the date in Latin digits whatever language the app is set to.
        invDoc.setiDate(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        // A new document starts as not posted, since 2 marks a migrated and closed one.
        invDoc.setPosted(0);

        realm.beginTransaction();
        // copyToRealm stores a managed copy, while invDoc itself stays unmanaged.
        realm.copyToRealm(invDoc);
        realm.commitTransaction();
        finish();
    }

    private void DefineViews() {
        edDocDesc = findViewById(R.id.edDocDesc);
        edInvNo = findViewById(R.id.edInvNo);
        btnSaveDoc = findViewById(R.id.btnSaveDoc);
    }
}
