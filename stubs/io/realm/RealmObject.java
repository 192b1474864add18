/*
 * Stand-in for Realm's RealmObject: the base class of the stored models. The Realm stand-in
 * serializes the models' own fields to its file.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
