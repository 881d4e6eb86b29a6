/*
 * Read-only holder that Jackson fills from the detail answer. Any of the three values is null when
 * the JSON leaves it out, so callers check before use.
 */
package com.cylatra.biod.questagame.data;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Details of a QuestaLab option from /qlab/detail/&lt;id&gt;: its common names, an HTML summary
 * and images.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class OptionDetail {

    private String[] cnames;
    private String summary;
    private ArrayList<Image> images;

    public OptionDetail() {
    }

    public String[] getCnames() {
        return cnames;
    }

    public String getSummary() {
        return summary;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
