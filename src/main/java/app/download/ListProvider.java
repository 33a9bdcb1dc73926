/*
 * Provider that maps a given object to a List.
 */
package app.download;

import java.util.List;

public interface ListProvider extends BaseProvider {
    List get(Object obj);
}
