package com.mivaro.mobile.msd.interestpoint.interfaces;

/**
 * Statistics ids of the interest-point pages: each is {click number, page_module_element}.
 */
public interface StsCfg {
    String[] CITY_BACK_STATS = {"139001", "ns139_1_1"};
    String[] CITY_CANCEL_STATS = {"139002", "ns139_1_2"};
    String[] CITY_HOT_CITY_STATS = {"139003", "ns139_1_3"};
    String[] CITY_SEARCH_STATS = {"139004", "ns139_1_4"};
    String[] NEARBY_ALL_STATS = {"140001", "ns140_1_1"};
    String[] NEARBY_CANCEL_STATS = {"140002", "ns140_1_2"};
    String[] NEARBY_EDUCATION_STATS = {"140003", "ns140_1_3"};
    String[] NEARBY_ENTERPRISE_STATS = {"140004", "ns140_1_4"};
    String[] NEARBY_HOUSE_STATS = {"140005", "ns140_1_5"};
    String[] NEARBY_LIST_STATS = {"140006", "ns140_1_6"};
    String[] NEARBY_POI_CITY_STATS = {"140007", "ns140_1_7"};
    String[] NEARBY_SEARCH_STATS = {"140008", "ns140_1_8"};
    String[] PICK_UP_ADDRESS_CURRENT = {"141001", "ns141_1_1"};
    String[] PICK_UP_ADDRESS_NEAREST = {"141002", "ns141_1_2"};
    String[] PICK_UP_ADDRESS_OTHER = {"141003", "ns141_1_3"};
    String[] PICK_UP_ADDRESS_POI = {"141004", "ns141_1_4"};
    String[] PICK_UP_ADDRESS_TITLE = {"141005", "ns141_1_5"};
    String[] POI_ADDRESS_MGR_STATS = {"142001", "ns142_1_1"};
    String[] POI_ADD_ADDRESS_STATS = {"142002", "ns142_1_2"};
    String[] POI_CHANGE_BACK_STATS = {"142003", "ns142_1_3"};
    String[] POI_CLICK_ADDRESS_STATS = {"142004", "ns142_1_4"};
    String[] POI_CLICK_ADDRESS_WRAP = {"142005", "ns142_1_5"};
    String[] POI_CLICK_LOCATE_POI = {"142006", "ns142_1_6"};
    String[] POI_CLICK_NEARBY_STATS = {"142007", "ns142_1_7"};
    String[] POI_LOCATE_AGAIN_STATS = {"142008", "ns142_1_8"};
    String[] POI_MORE_POI_STATS = {"142009", "ns142_1_9"};
    String[] POI_SEARCH_POI_STATS = {"142010", "ns142_1_10"};
    String[] SEARCH_CANCEL_DELETE_STATS = {"143001", "ns143_1_1"};
    String[] SEARCH_CANCEL_STATS = {"143002", "ns143_1_2"};
    String[] SEARCH_CITY_STATS = {"143003", "ns143_1_3"};
    String[] SEARCH_CLEAR_HISTORY_STATS = {"143004", "ns143_1_4"};
    String[] SEARCH_CONFIRM_STATS = {"143005", "ns143_1_5"};
    String[] SEARCH_DELETE_HISTORY_STATS = {"143006", "ns143_1_6"};
    String[] SEARCH_HISTORY_LIST_STATS = {"143007", "ns143_1_7"};
    String[] SEARCH_LIST_STATS = {"143008", "ns143_1_8"};
    String[] SEARCH_POI_STATS = {"143009", "ns143_1_9"};
    String[] SEARCH_LOCAL_STORE_MAP_GUIDE = {"144001", "ns144_1_1"};
    String[] SEARCH_LOCAL_STORE_MAP_PHONE = {"144002", "ns144_1_2"};
    String[] SEARCH_LOCAL_STORE_MAP_STORE = {"144003", "ns144_1_3"};
    String[] SEARCH_LOCAL_STORE_MAP_STORE_INFO = {"144004", "ns144_1_4"};
    String[] SEARCH_LOCAL_STORE_MAP_WHOLE_CITY = {"144005", "ns144_1_5"};
    /** Errors reported when looking up a pick-up station or an address: {code, message}. */
    String[] FIND_PICKUPINFO_NETWORK_ERR = {"msd-poi-pickup-20001", "查询自提点网络异常"};
    String[] FIND_ADDRESS_NETWORK = {"msd-poi-address-20002", "查询地址网络异常"};
}
