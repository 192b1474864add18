/*
 * Picks out the inventory documents that already hold counted items. It walks every document from
 * InventoryControllers and keeps each one that has a detail row with the same Doc_No.
 */
package com.quavitec.UltimateInventory.Controllers;

import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

public class TransferControllers {

    /**
     * Returns the documents that hold at least one detail row, or null when none does.
     */
    public static List<Tbl_INV_Machine_Mst> getNonEmptyInvDocs(Realm realm) {
        List<Tbl_INV_Machine_Mst> nonEmptyDocs = new ArrayList<>();
        for (Tbl_INV_Machine_Mst invDoc : InventoryControllers.getInvDocs(realm)) {
            // Only one detail row is fetched per document, so the cost grows with the number of
            // documents, not with their items.
            if (realm.where(Tbl_INV_Machine_Dtl.class).equalTo("Doc_No", invDoc.getDoc_No()).findFirst() != null)
                nonEmptyDocs.add(invDoc);
        }
        // An empty result comes back as null, not as an empty list, so callers must check for null
        // before iterating.
        if (nonEmptyDocs.size() == 0)
            return null;
        return nonEmptyDocs;
    }
}
