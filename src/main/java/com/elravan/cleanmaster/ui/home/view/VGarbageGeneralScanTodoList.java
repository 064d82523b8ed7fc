package com.elravan.cleanmaster.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.TodoItem;
import com.elravan.cleanmaster.entity.item.ItemFactory;

import java.util.List;

public class VGarbageGeneralScanTodoList extends VTodoList<GarbageType> {

    public VGarbageGeneralScanTodoList(Context context) {
        super(context);
        init();
    }

    public VGarbageGeneralScanTodoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VGarbageGeneralScanTodoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uninstall maps to 1, RootLogJunks to 2, Apk to 3, Ad to 4 and Memory to 5, and any other
        // type maps to 0. For example, setComplete(Apk) completes row 3.
        setDpConvert(garbageType -> {
            switch (garbageType) {
                case Uninstall:
                    return 1;
                case RootLogJunks:
                    return 2;
                case Apk:
                    return 3;
                case Ad:
                    return 4;
                case Memory:
                    return 5;
            }
            return 0;
        });
    }

    public void setData() {
        List<TodoItem> todoItemList = ItemFactory.createGarbageScanTodoList();
        // Assumes the factory list is not empty, and marks the first row as the step in progress.
        todoItemList.get(0).setScanning(true);
        setData(todoItemList);
    }
}
