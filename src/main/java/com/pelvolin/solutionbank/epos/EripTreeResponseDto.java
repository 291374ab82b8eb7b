/*
 * Models the service-tree response that Gson parses, where each node has an id, a name and a list
 * of child nodes. Its helpers walk the chain formed by always following the first child.
 */
package com.pelvolin.solutionbank.epos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EripTreeResponseDto {
    @SerializedName("serviceTree")
    @Expose
    ServiceTreeModel serviceTree;

    public ServiceTreeModel getServiceTree() {
        return serviceTree;
    }

    public static class ServiceTreeModel {
        @SerializedName("serviceId")
        @Expose
        String serviceId;
        @SerializedName("serviceName")
        @Expose
        String serviceName;
        @SerializedName("serviceTree")
        @Expose
        List<ServiceTreeModel> serviceTree;

        public List<ServiceTreeModel> getServiceTree() {
            return serviceTree;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceId() {
            return serviceId;
        }

        /**
         * Follows the first child at each level until a node's list is null or empty, so a node
         * without children returns itself.
         */
        public ServiceTreeModel getLast() {
            ServiceTreeModel model = this;
            while (model.getServiceTree() != null && !model.getServiceTree().isEmpty())
               model = model.getServiceTree().get(0);
            return model;
        }

        public List<Long> getServiceTreeIds() {
            List<Long> ids = new ArrayList<>();
            ServiceTreeModel model = this;
            while(model.getServiceTree() != null && !model.getServiceTree().isEmpty()) {
                String id = model.serviceId;
                // Only nodes that still have a child are visited, so the final node's id is never
                // added. Each id needs an underscore: "123_4" gives 123, and without one
                // substring(0, -1) throws.
                ids.add(Long.parseLong(id.substring(0, id.indexOf("_"))));
                model = model.getServiceTree().get(0);
            }
            return ids;
        }
    }
}
