/*
 * List type marked RandomAccess that also declares getSublist, taking an end index.
 */
package ads.util;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList getSublist(int toIndex);
}
