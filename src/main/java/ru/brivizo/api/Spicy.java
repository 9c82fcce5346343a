/*
 * Configures the RoboSpice service that runs the Retrofit requests; it parses responses with a
 * default Gson converter and sends every request to the fixed server URL.
 */
package ru.brivizo.api;

import com.google.gson.Gson;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class Spicy extends RetrofitGsonSpiceService {

    @Override
    protected Converter createConverter() {
        return new GsonConverter(new Gson());
    }

    @Override
    protected String getServerUrl() {
        return "http://translate-service.example";
    }
}
