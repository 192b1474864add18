/*
 * Shows the action dialog for one inventory document and carries out its only action, which is
 * deletion. The dialog offers delete and cancel. Delete removes the document's detail rows and the
 * document itself in one Realm transaction, then posts a MainActivityEvent so the home table is
 * rebuilt from the stored data.
 */
package com.quavitec.UltimateInventory.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.DataBase.Tbl_Users;
import com.quavitec.UltimateInventory.EventBusObjects.MainActivityEvent;
import com.quavitec.UltimateInventory.R;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

/**
 * The menu of one inventory document, opened by a tap on its row in the home table.
 */
public class InvDocMenu {
    private Activity activity;
    /**
     * This is the caller's Realm, so it must stay open for as long as the dialog can be used.
     */
    private Realm realm;

    public InvDocMenu(Activity activity, Realm realm, Tbl_Users mUser) {
        this.activity = activity;
        this.realm = realm;
    }

    /**
     * The title joins the number and the description, so document 1 described as "Open" shows "1 -
     * Open". Cancel has no listener and only closes the dialog.
     */
    public void openOrderMenu(final Tbl_INV_Machine_Mst invDoc) {
        new AlertDialog.Builder(activity)
                .setTitle(invDoc.getDoc_No() + " - " + invDoc.getInv_Details())
                .setPositiveButton(R.string.btn_delete_doc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DeleteInvDoc(invDoc.getDoc_No());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Deletes the document and its detail rows in one transaction, then has the home screen
     * rebuild its table.
     */
    private void DeleteInvDoc(long docNo) {
        // Both deletes sit in one transaction, so a document and its items are removed together or
        // not at all.
        realm.beginTransaction();
        realm.where(Tbl_INV_Machine_Dtl.class).equalTo("Doc_No", docNo).findAll().deleteAllFromRealm();
        realm.where(Tbl_INV_Machine_Mst.class).equalTo("Doc_No", docNo).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // The event is posted only after the commit, so a handler that rebuilds the table no
        // longer finds the deleted document.
        EventBus.getDefault().post(new MainActivityEvent());
    }
}
