/*
 * Gathers the network addresses and request keys in one place: a SOAP login action, method name,
 * namespace and service URL; gateway and token-check URLs; header-style key names; a JSON content
 * type; and the request tokens for the gateway calls. All values are compile-time string
 * constants.
 */
package com.renlano.coltengineering.constant;

public class AppURLConstant {
    public static final String SOAP_ACTION = "Login";
    public static final String METHOD_NAME = "authorize";
    public static final String NAMESPACE = "http://ws.service.example";
    public static final String URL = "https://api.service.example/dgateway/services/AuthService";
    public static final String ENCODED_URL_REQUEST_TOKEN     = "X-CONNECT-T";
    public static final String DROP_DOWN_VALUES_URL          = "190624.072109.Lsi";
    public static final String JSON_CONTENT_TYPE             = "application/json";

    //gateway
    public static final String GATEWAY_API_URL = "https://api.service.example/dgateway/connectnew";
    public static final String VALIDATE_TOKEN_URL = "https://api.service.example/dgateway/ValidateToken";
    public static final String GATEWAY_TOKEN_KEY = "X-GATEWAY-A";
    public static final String GATEWAY_TYPE_KEY = "X-GATEWAY-F";

    //API details
    public static final String RAISE_ACTION_URL_TOKEN = "190620.083334.iPy";
    /**
     * This token carries a fixed query window, records 1 to 20, so only that range is requested.
     */
    public static final String FETCH_RAISE_ACTION_LIST_URL_TOKEN = "190620.044338.gMO?startrecord=1&endrecord=20";
    public static final String CATEGORY_VALUES_URL = "190624.145525.cCA";
    public static final String VERSION_URL = "190626.095321.pqq";
    /**
     * Holds a %s placeholder, so it must go through String.format with the version ID before use.
     */
    public static final String VERSION_DESCRIPTION_URL = "210811.143517.byu?version_id=%s";

}
