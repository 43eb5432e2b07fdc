package com.brivavan.shopping.net;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson both ways: request bodies as JSON, {code,msg,data} replies into the declared bean type.
 */
public class CustomGsonConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
