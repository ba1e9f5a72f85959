/*
 * Plain holder describing one file or folder to be transferred.
 */
package teldedex.wififastsend.bean;

/**
 * 传输文件（或文件夹）的详细信息
 * */
public class TransferInfo {
    public int type;
    public String date;
    public String mime;
    public String name;
    public String path;
    public int size;
}
