/*
 * Pairs an index with one MHIScoreList entry; both fields are private.
 */
package com.pritavex.hsi.model.getassessmentmodel;

public class ListItem {
    private int index;
    private MHIScoreList score;
}
