package com.mivaro.epa_plugin.utils.custom_view.letter;

public class LetterListView {
}
