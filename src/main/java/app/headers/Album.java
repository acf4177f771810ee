/*
 * Holds a named album and the list of photos it contains.
 */
package app.headers;

import java.util.ArrayList;

public final class Album {
    public final String name;
    public ArrayList photos = new ArrayList();

    public Album(String name) {
        this.name = name;
    }
}
