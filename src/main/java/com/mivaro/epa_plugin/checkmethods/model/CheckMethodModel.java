package com.mivaro.epa_plugin.checkmethods.model;

public class CheckMethodModel {
}
