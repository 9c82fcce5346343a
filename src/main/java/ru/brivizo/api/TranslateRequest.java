/*
 * Wraps one translation as a RoboSpice request. The direction flag decides which Constants code is
 * the source and which is the target, and the network load passes both to Api.translate.
 */
package ru.brivizo.api;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import ru.brivizo.Constants;
import ru.brivizo.model.Root;

public class TranslateRequest extends RetrofitSpiceRequest<Root, Api> {

    public String text;
    public String from;
    public String to;

    public TranslateRequest(String text, boolean fromRussian) {
        super(Root.class, Api.class);

        this.text = text;
        this.from = fromRussian ? Constants.source : Constants.target;
        this.to = fromRussian ? Constants.target : Constants.source;
    }

    @Override
    public Root loadDataFromNetwork() throws Exception {

        return getService().translate(text, from, to);
    }
}
