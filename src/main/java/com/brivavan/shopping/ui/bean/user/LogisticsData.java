/*
 * Pairs one OrderEntity with a list of LogisticsEntity steps; both are read-only and null when
 * absent.
 */
package com.brivavan.shopping.ui.bean.user;

import java.util.List;

public class LogisticsData {
    private OrderEntity order;
    private List<LogisticsEntity> logistics;

    public OrderEntity getOrder() {
        return order;
    }

    public List<LogisticsEntity> getLogistics() {
        return logistics;
    }

    /**
     * Six strings, name, cover, shipping_name, shipping_code, service_mobile and address, none of
     * which is parsed or checked here.
     */
    public static class OrderEntity {
        private String name;
        private String cover;
        private String shipping_name;
        private String shipping_code;
        private String service_mobile;
        private String address;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getService_mobile() {
            return service_mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Each step holds a time string and a context string; the list keeps the order it was given,
     * since nothing here sorts it.
     */
    public static class LogisticsEntity {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
