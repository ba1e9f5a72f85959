/*
 * Numbers the five file categories 0 to 4, in the same order as Contacts.typeStr.
 */
package teldedex.wififastsend.base;

public interface FileType {
    public static final int picture = 0 ;
    public static final int file = 1;
    public static final int music = 2;
    public static final int video = 3;
    public static final int app = 4;
}
