package com.mivaro.epa_plugin.account.updateidcard;

public class UpdateIdcardGuildActivity {
}
