/*
 * Callback that FileSortView invokes with the FileSort picked from its list.
 */
package com.elravan.cleanmaster.widget;

import com.elravan.cleanmaster.entity.mediacollecter.FileSort;

public interface IFileSortChanged
{
    void fileSortChanged(FileSort fileSort);
}
