/*
 * Selectable reference entry made of an int type and a path, plus a mutable choose flag. Equality
 * and hash use only the type and path. Flipping the flag with setChoose therefore never changes
 * equality, and list or set lookups still find the entry.
 */
package com.bratevio.stablediffusion.entity;

import androidx.annotation.Nullable;

public class UiAiArtReferEntity {

    private int type ;
    private String path ;
    private boolean isChoose ;

    public UiAiArtReferEntity(int type, String path, boolean isChoose) {
        this.type = type;
        this.path = path;
        this.isChoose = isChoose;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UiAiArtReferEntity){
            UiAiArtReferEntity referEntity = (UiAiArtReferEntity) obj;
            // Two entries with the same type and path are equal even if one is chosen and the
            // other is not.
            if (this.type == referEntity.type && this.path.equals(referEntity.path)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike; e.g. type 1 and path
        // "a" give 31 * 1 + 97 = 128.
        return 31 * type + path.hashCode();
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
