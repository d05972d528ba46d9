package com.mivaro.mobile.sdk.network.parser.json;

/** Receives what a parser made of a response. */
public interface IParseListener {
}
