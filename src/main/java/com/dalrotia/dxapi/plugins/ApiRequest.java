/*
 * Mutable holder for the parts of an outgoing call: base URL, path, body, headers and query
 * parameters, the last kept both as single-valued and multi-valued maps. Plugin transformers write
 * headers straight into the public maps, while the pair-based helpers convert between name/value
 * pair lists and those maps.
 */
package com.dalrotia.dxapi.plugins;

import com.dalrotia.dxapi.invoker.NameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequest {

    public Map<String, String> requestParamsMap = new HashMap<>();
    public Map<String, List<String>> requestParamsList = new HashMap<>();
    private List<NameValuePair> requestParams = new ArrayList<>();
    public Map<String, String> headerParams = new HashMap<>();
    public String path = null;
    public String baseUrl = null;
    public Object body = null;


    /**
     * Groups values by name, keeping their order: pairs (a,1), (a,2), (b,3) give a=[1,2] and
     * b=[3]; a list already stored for a name is extended, not replaced.
     */
    public void addPairsToCollectionParamsList(List<NameValuePair> valuePairs) {
        for (NameValuePair valuePair : valuePairs) {
            if (requestParamsList.containsKey(valuePair.getName())) {
                requestParamsList.get(valuePair.getName()).add(valuePair.getValue());
            } else {
                List<String> values = new ArrayList<>();
                values.add(valuePair.getValue());
                requestParamsList.put(valuePair.getName(), values);
            }
        }
    }

    /**
     * Builds one pair from each requestParamsMap entry, adds it to the list held in the
     * requestParams field, and returns that list.
     */
    public List<NameValuePair> getRequestParams() {
        for (Map.Entry<String, String> entry : requestParamsMap.entrySet()) {
            requestParams.add(new NameValuePair(entry.getKey(), entry.getValue()));
        }
        return requestParams;
    }

    /**
     * Later pairs overwrite earlier ones with the same name, so (a,1) then (a,2) leaves a=2; names
     * not in the list keep their current values.
     */
    public void setRequestParamsFromPair(List<NameValuePair> requestParams) {
        for (NameValuePair requestParam: requestParams) {
            this.requestParamsMap.put(requestParam.getName(), requestParam.getValue());
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getBody() {
        return body;
    }

    public String getPath() {
        return path;
    }

    public Map<String, List<String>> getRequestParamsList() {
        return requestParamsList;
    }

    public Map<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setCollectionRequestParamsMap(Map<String, List<String>> requestParamsList) {
        this.requestParamsList = requestParamsList;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRequestParamsMap(Map<String, String> requestParamsMap) {
        this.requestParamsMap = requestParamsMap;
    }
}
