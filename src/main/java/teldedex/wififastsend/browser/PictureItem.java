/*
 * Holds one picture's uri, file path and display name for the picture grid.
 */
package teldedex.wififastsend.browser;

public class PictureItem {
    public String uri;
    public String path;
    public String name;
   final PictureFragment owner;
    public PictureItem (PictureFragment fragment){
       owner = fragment;
    }
}
