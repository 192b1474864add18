/*
 * Stand-in for Realm's Android database (io.realm.Realm), whose native library can't load here.
 * Each file's objects live in one store that every open instance of that file shares; each commit
 * writes the store to the file (Java serialization), and the file is read again when it is opened
 * with no instance of it open.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static File filesDir;
    private static final Map<String, Store> OPEN_STORES = new HashMap<>();

    private final Store store;
    private boolean closed;

    private static class Store {
        File file;
        HashMap<String, ArrayList<RealmObject>> tables;
        int instances;
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getDefaultInstance() {
        // Realm throws here if init was not called first; this stub instead builds the path from a
        // null folder.
        File file = new File(filesDir, "default.realm");
        Store store = OPEN_STORES.get(file.getPath());
        if (store == null) {
            store = new Store();
            store.file = file;
            store.tables = file.exists() ? read(file) : new HashMap<String, ArrayList<RealmObject>>();
            OPEN_STORES.put(file.getPath(), store);
        }
        store.instances++;
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        ArrayList<E> objects = new ArrayList<>();
        for (RealmObject object : table(clazz.getName())) {
            objects.add(clazz.cast(object));
        }
        return new RealmQuery<>(this, objects);
    }

    public void beginTransaction() {
        checkOpen();
    }

    private void checkOpen() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed");
    }

    public void commitTransaction() {
        // Realm throws unless beginTransaction came first on an open instance; this stub writes
        // the store with no such check.
        write(store.file, store.tables);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // Realm needs a write transaction here and returns a managed copy; this stub adds the
        // given object itself, unchecked.
        table(object.getClass().getName()).add(object);
        return object;
    }

    void remove(RealmObject object) {
        ArrayList<RealmObject> table = table(object.getClass().getName());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    public String getPath() {
        return store.file.getPath();
    }

    /**
     * Writes everything stored to a new file; like Realm, an existing file is refused.
     */
    public void writeCopyTo(File destination) {
        if (destination.exists())
            throw new IllegalArgumentException("File already exists: " + destination);
        write(destination, store.tables);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed)
            return;
        closed = true;
        if (--store.instances == 0)
            OPEN_STORES.remove(store.file.getPath());
    }

    private ArrayList<RealmObject> table(String name) {
        ArrayList<RealmObject> table = store.tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(name, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, ArrayList<RealmObject>> read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, ArrayList<RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static void write(File file, HashMap<String, ArrayList<RealmObject>> tables) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
