/*
 * Orders songs by their date field, which loadMusic fills with the file name, using case-sensitive
 * String.compareTo, so "B.mp3" sorts before "a.mp3".
 */
package teldedex.wififastsend.browser;

import java.util.Comparator;

import teldedex.wififastsend.bean.TransferInfo;

class MusicNameComparator implements Comparator
{
    final MusicFragment fragment;

    MusicNameComparator(MusicFragment fragment)
    {
        this.fragment = fragment;
    }
    public int compareByName(TransferInfo first, TransferInfo second)
    {
        return first.date.compareTo(second.date);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByName((TransferInfo) o1,(TransferInfo) o2);
    }
}
