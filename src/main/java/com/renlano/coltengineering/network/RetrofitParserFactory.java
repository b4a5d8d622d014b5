package com.renlano.coltengineering.network;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converter for the replies of the gateway, chosen by the parser type the caller asks for.
 */
public class RetrofitParserFactory {

    public enum ParserType {
        JSON
    }

    public static Converter.Factory getConverterFactory(ParserType parserType) {
        // The type is ignored: every type gets a new Gson converter with default settings.
        return GsonConverterFactory.create();
    }
}
