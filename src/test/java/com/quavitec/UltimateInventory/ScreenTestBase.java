/*
 * Gives screen tests one way to start activities through Robolectric, run the main looper, and
 * write and read the app's Realm database. Every started screen's controller is recorded in a
 * list, which destroy() and the @After hook use to tear screens down. store(), stored() and
 * documentsInCopy() each open the default Realm on the test application and close it again. doc(),
 * dtl() and user() build unsaved model objects for store() to write.
 */
package com.quavitec.UltimateInventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.DataBase.Tbl_Users;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Starts the app's screens as Android does and stores test data through the app's own models.
 * Every screen started is destroyed after the test, so that none stays on the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Controllers of the screens still alive, in start order; destroyScreens() destroys every one
     * left here after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the screen is fully showing when returned.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Runs tasks that were posted during setup, so the screen's state has settled before the
        // test reads it.
        idle();
        return controller.get();
    }

    /**
     * Destroys one screen, as Android does once it has finished.
     */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.destroy();
                // Removing from the list being iterated is followed at once by return, so the loop
                // never goes on over the changed list. An activity that is not in the list is left
                // alone.
                controllers.remove(controller);
                return;
            }
        }
    }

    @After
    public void destroyScreens() {
        // Screens already passed to destroy() were removed from the list, so none is destroyed
        // twice.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    protected static void idle() {
        // Runs every task queued on the main looper now, so posted UI work happens before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        // Takes the next intent the application was asked to start off Robolectric's queue, or
        // null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * All objects are written in one transaction, committed before the Realm is closed.
     */
    protected static void store(RealmObject... objects) {
        Realm realm = open();
        realm.beginTransaction();
        for (RealmObject object : objects) {
            // copyToRealm stores a copy, so the objects passed in stay unmanaged.
            realm.copyToRealm(object);
        }
        realm.commitTransaction();
        realm.close();
    }

    protected static <E extends RealmObject> List<E> stored(Class<E> type) {
        Realm realm = open();
        List<E> objects = realm.where(type).findAll();
        realm.close();
        return objects;
    }

    /**
     * Deletes the documents from the app's database, puts the copy in its place and returns the
     * documents that the copy brings back.
     */
    protected static List<Tbl_INV_Machine_Mst> documentsInCopy(File copy) throws Exception {
        Realm realm = open();
        realm.beginTransaction();
        realm.where(Tbl_INV_Machine_Mst.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        // default.realm in the files folder is the file the default configuration opens. The Realm
        // was closed just above, before the copy overwrites it.
        Files.copy(copy.toPath(), new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Opens the Realm afresh, so the documents are read from the copied file.
        return stored(Tbl_INV_Machine_Mst.class);
    }

    private static Realm open() {
        // Realm.init runs on every open, so tests need no setup step of their own before touching
        // the database.
        Realm.init(RuntimeEnvironment.getApplication());
        return Realm.getDefaultInstance();
    }

    protected static Tbl_INV_Machine_Mst doc(long docNo, String details, int wCode, int posted) {
        Tbl_INV_Machine_Mst doc = new Tbl_INV_Machine_Mst();
        doc.setDoc_No(docNo);
        doc.setInv_Details(details);
        doc.setW_CODE(wCode);
        // Every built document gets the same fixed date string.
        doc.setiDate("01/02/2026");
        doc.setPosted(posted);
        return doc;
    }

    protected static Tbl_INV_Machine_Dtl dtl(long docNo, String iCode, int posted) {
        Tbl_INV_Machine_Dtl dtl = new Tbl_INV_Machine_Dtl();
        dtl.setDoc_No(docNo);
        dtl.setI_CODE(iCode);
        dtl.setPosted(posted);
        return dtl;
    }

    protected static Tbl_Users user(String name) {
        Tbl_Users user = new Tbl_Users();
        user.setUser_Name(name);
        return user;
    }
}
