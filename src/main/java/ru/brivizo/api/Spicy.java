package ru.brivizo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class Spicy extends RetrofitGsonSpiceService {

    @Override
    protected Converter createConverter() {
        Gson gson = new Gson();
        GsonBuilder builder = new GsonBuilder();

        return new GsonConverter(gson);
    }

    @Override
    protected String getServerUrl() {
        return "http://translate-service.example";
    }
}
