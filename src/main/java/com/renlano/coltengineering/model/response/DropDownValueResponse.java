/*
 * Maps the drop-down fetch's JSON with Gson into nested arrays. Templates and versions are flat
 * lists of one-string objects, while each of the three tier lists nests three levels: a tier's
 * getTierFirstValues(), then each entry's getTierSecondValues(), then getTierThreeName() on each
 * of those. Fields without @SerializedName take their JSON key from the field name, so renaming
 * such a field changes which key is read. A key absent from the reply leaves its array null,
 * because Gson does not touch fields it finds no key for.
 */
package com.renlano.coltengineering.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The drop-down values of the plan-work screens as stored from the drop-down fetch; same JSON as
 * home.data.response.TemplateData, read into arrays.
 */
public class DropDownValueResponse {

    private Template[] template;
    private LocationTier[] locationTier;
    private ProductTier[] productTier;
    private OperationalTier[] operationalTier;
    /**
     * The array's JSON key is lower-case "version", but the key inside each element is upper-case
     * "VERSION"; getVERSION returns this array.
     */
    @SerializedName("version")
    private VERSION[] versions;

    public Template[] getTemplate() {
        return template;
    }

    public LocationTier[] getLocationTier() {
        return locationTier;
    }

    public ProductTier[] getProductTier() {
        return productTier;
    }

    public OperationalTier[] getOperationalTier() {
        return operationalTier;
    }

    public VERSION[] getVERSION() {
        return versions;
    }

    public static class Template {
        /**
         * Each template element carries its name under the upper-case key "NAME".
         */
        @SerializedName("NAME")
        private String name;

        public String getNAME() {
            return name;
        }
    }

    /** A first-tier value with the second-tier values under it, as each of the three tier lists holds them. */
    public static class Tier {
        /**
         * The first-tier name and its children come from the keys "tierFirstName" and
         * "tierFirstValues"; each child object then carries the second-tier name.
         */
        private String tierFirstName;
        private TierFirstValues[] tierFirstValues;

        public String getTierFirstName() {
            return tierFirstName;
        }

        public TierFirstValues[] getTierFirstValues() {
            return tierFirstValues;
        }
    }

    /**
     * The three tier subclasses add no fields; Gson also reads the fields inherited from Tier, so
     * all three lists parse the same way.
     */
    public static class LocationTier extends Tier {
    }

    public static class ProductTier extends Tier {
    }

    public static class OperationalTier extends Tier {
    }

    public static class TierFirstValues {
        private String tierSecondName;
        private TierSecondValues[] tierSecondValues;

        public String getTierSecondName() {
            return tierSecondName;
        }

        public TierSecondValues[] getTierSecondValues() {
            return tierSecondValues;
        }
    }

    public static class TierSecondValues {
        private String tierThreeName;

        public String getTierThreeName() {
            return tierThreeName;
        }
    }

    public static class VERSION {
        /**
         * The key inside each element is upper-case, unlike the lower-case array key "version" it
         * sits under.
         */
        @SerializedName("VERSION")
        private String version;

        public String getVERSION() {
            return version;
        }
    }
}
