/*
 * Declares one GET call that sends the text, source and target as query parameters and parses the
 * reply into Root.
 */
package ru.brivizo.api;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.brivizo.model.Root;

public interface Api {

    @GET("/napravlenie3.aspx")
    Root translate(@Query("text") String text, @Query("source") String source, @Query("target") String target);
}
