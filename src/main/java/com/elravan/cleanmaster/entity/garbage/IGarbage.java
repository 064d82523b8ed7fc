/*
 * Contract for one cleanable garbage entry: its payload, item count, size in bytes and formatted
 * size text, category, display fields, selection and whitelist flags, and a progress listener that
 * clean() reports to.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.util.Log;

import com.elravan.cleanmaster.entity.OnProgressListener;

public interface IGarbage<T,Icon> {

   void clean();

   T getData();

   int getGarbageNumber();

   Icon getIcon();
   /**
    * The default ignores the icon and only writes an empty log line; implementers that keep an
    * icon override it.
    */
   default void setIcon(Icon icon){
      Log.e("ff", "");
   }
   String getName();
   void setName(String name);
   String getUnitSize();
   void setUnitSize(String unitSize);
   long getSize();
   GarbageType getType();
   SuggestType getSuggestType();
   void setSuggestType(SuggestType type);
   boolean isEnable();
   void setEnable(boolean enable);
   boolean isCleanable();
   void setCleanable(boolean cleanable);
   boolean isWhited();
   void setWhited(boolean whited);

   String getSubText();
   void setProgressListener(OnProgressListener listener);
}
