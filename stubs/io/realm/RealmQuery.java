/*
 * Stand-in for Realm's RealmQuery: filters a list of stored objects by the value of a field,
 * found by its declared name in the model.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final List<E> objects;

    RealmQuery(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            Object fieldValue = valueOf(object, fieldName);
            // Numbers match by value, whatever their boxed type, as an int or long field does.
            if (fieldValue instanceof Number && value instanceof Number
                    ? ((Number) fieldValue).longValue() == ((Number) value).longValue()
                    : Objects.equals(fieldValue, value))
                matches.add(object);
        }
        return new RealmQuery<>(realm, matches);
    }

    /**
     * Keeps the first object of each value of the field.
     */
    public RealmQuery<E> distinct(String fieldName) {
        List<E> matches = new ArrayList<>();
        HashSet<Object> seen = new HashSet<>();
        for (E object : objects) {
            if (seen.add(valueOf(object, fieldName)))
                matches.add(object);
        }
        return new RealmQuery<>(realm, matches);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, new ArrayList<>(objects));
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private static Object valueOf(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName(), e);
        }
    }
}
