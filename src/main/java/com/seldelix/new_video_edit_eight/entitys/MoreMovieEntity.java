/*
 * Holds one movie's title, type, cover image, score, director, synopsis and analysis as strings,
 * with getters only. Being Serializable lets an instance be put in an Intent or Bundle.
 */
package com.seldelix.new_video_edit_eight.entitys;

import java.io.Serializable;

/**
 * One movie of the content server's data set; Gson fills the fields by their JSON names.
 */
public class MoreMovieEntity implements Serializable {

    private String title;
    private String type;
    private String cover_img;
    /**
     * The score is kept as a string, so callers must parse it before comparing or sorting
     * numerically.
     */
    private String score;
    private String director;
    private String synopsis;
    private String movieAnalysis;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getScore() {
        return score;
    }

    public String getDirector() {
        return director;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getMovieAnalysis() {
        return movieAnalysis;
    }
}
