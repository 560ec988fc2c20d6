// Stand-in for Realm's sort order (io.realm.Sort); see Realm.
package io.realm;

public enum Sort
{
    ASCENDING, DESCENDING
}
