/*
 * Groups a name, a path and a list of files; two albums count as equal when both their name and
 * path strings match.
 */
package teldedex.wififastsend.browser;

import java.util.ArrayList;
import java.util.List;

public class Album {
    public String name;
    public String path;
    public List files;
    final PictureFragment owner;

    public Album(PictureFragment fragment) {
      owner = fragment;
        files = new ArrayList();
    }

    @Override
    public boolean equals(Object object) {
        return ((Album) object).name.equals(this.name) && ((Album) object).path.equals(this.path);
    }
}
