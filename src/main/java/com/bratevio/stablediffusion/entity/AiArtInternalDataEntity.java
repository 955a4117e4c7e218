/*
 * Serializable holder with a public text and list of result strings, set by direct field access.
 */
package com.bratevio.stablediffusion.entity;

import java.io.Serializable;
import java.util.List;

public class AiArtInternalDataEntity implements Serializable {

    public String text;
    public List<String> result;

}
