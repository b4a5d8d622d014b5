/*
 * Part of the stand-in for the app's gateway server (see GatewayServer): the Solr-like task search
 * behind URL token 200915.171400.QBO. It parses the query string the app writes (q, fq, sort, rows,
 * start, facet.field, defType=edismax with qf) and runs it over the task documents.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SolrQuery {

    private final Map<String, List<String>> params;
    private final List<String> queryFields = new ArrayList<>();

    SolrQuery(Map<String, List<String>> params) {
        this.params = params;
        for (String qf : params.getOrDefault("qf", new ArrayList<>())) {
            for (String f : qf.trim().split("\\s+")) {
                // The ^boost suffix on each qf field is cut off and never used, so field weights
                // have no effect in this stub, while Solr uses them when scoring documents.
                if (!f.isEmpty()) queryFields.add(f.replaceAll("\\^.*$", ""));
            }
        }
    }

    /**
     * Splits "a=1&b=2" at '&' and the first '=' of each part, then percent-decodes key and value
     * ('+' also becomes a space when plusIsSpace, as in a URL query).
     */
    static Map<String, List<String>> parseParams(String query, boolean plusIsSpace) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (query == null) return map;
        for (String part : query.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq), plusIsSpace);
            String value = eq < 0 ? "" : decode(part.substring(eq + 1), plusIsSpace);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the query over the documents and builds the Solr reply envelope. */
    JsonObject run(List<JsonObject> docs) {
        List<Predicate<JsonObject>> filters = new ArrayList<>();
        for (String key : new String[]{"q", "fq"}) {
            for (String q : params.getOrDefault(key, new ArrayList<>())) {
                if (!q.trim().isEmpty()) filters.add(new Parser(q).parse());
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject doc : docs) {
            if (filters.stream().allMatch(f -> f.test(doc))) hits.add(doc);
        }
        String sort = first("sort");
        // Without a sort parameter, hits keep the order of the given documents, because this stub
        // computes no relevance score; Solr orders such results by score, highest first.
        if (sort != null && !sort.trim().isEmpty()) hits.sort(comparator(sort));

        int start = intParam("start", 0);
        int rows = intParam("rows", 10);
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < hits.size() && page.size() < rows; i++) {
            page.add(GatewayServer.publicCopy(hits.get(i)));
        }

        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        // QTime is always 0 in this stub, whereas Solr reports how many milliseconds the query
        // took.
        header.addProperty("QTime", 0);
        JsonObject echo = new JsonObject();
        params.forEach((k, v) -> {
            if (v.size() == 1) echo.addProperty(k, v.get(0));
            else { JsonArray a = new JsonArray(); v.forEach(a::add); echo.add(k, a); }
        });
        header.add("params", echo);

        JsonObject response = new JsonObject();
        response.addProperty("numFound", hits.size());
        response.addProperty("start", Math.max(start, 0));
        response.add("docs", page);

        JsonObject reply = new JsonObject();
        reply.add("responseHeader", header);
        reply.add("response", response);
        if ("on".equals(first("facet")) || "true".equals(first("facet"))) {
            JsonObject fields = new JsonObject();
            for (String field : params.getOrDefault("facet.field", new ArrayList<>())) {
                String base = field.endsWith("_fct") ? field.substring(0, field.length() - 4) : field;
                // Counts come only from values present in the matching hits, and no facet.limit or
                // facet.mincount is applied, so every value found is listed; Solr by default
                // returns at most 100 values per facet field.
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject doc : hits) {
                    String v = text(doc, doc.has(field) ? field : base);
                    if (v != null) counts.merge(v, 1, Integer::sum);
                }
                JsonArray list = new JsonArray();
                counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                        .forEach(e -> { list.add(e.getKey()); list.add(e.getValue()); });
                fields.add(field, list);
            }
            JsonObject facets = new JsonObject();
            facets.add("facet_queries", new JsonObject());
            facets.add("facet_fields", fields);
            reply.add("facet_counts", facets);
        }
        return reply;
    }

    private String first(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private int intParam(String key, int def) {
        try {
            return Integer.parseInt(first(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Comparator<JsonObject> comparator(String sort) {
        Comparator<JsonObject> result = (a, b) -> 0;
        for (String clause : sort.split(",")) {
            String[] p = clause.trim().split("\\s+");
            if (p[0].isEmpty()) continue;
            final String field = p[0];
            final boolean desc = p.length > 1 && p[1].equalsIgnoreCase("desc");
            result = result.thenComparing((a, b) -> {
                String x = text(a, field), y = text(b, field);
                if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1; // missing last
                int c = compare(field, x, y);
                return desc ? -c : c;
            });
        }
        return result;
    }

    /** Numbers as numbers, dates in any of the app's formats as dates, the rest as text. */
    static int compare(String field, String x, String y) {
        Double dx = number(x), dy = number(y);
        if (dx != null && dy != null) return Double.compare(dx, dy);
        String nx = normalizeDate(x), ny = normalizeDate(y);
        if (nx != null && ny != null) return nx.compareTo(ny);
        return x.compareTo(y);
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2}))?(?:\\.\\d+)?)?Z?");
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})([-/])(\\d{1,2})[-/](\\d{4})(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    /** "yyyy-MM-ddTHH:mm:ss" for ISO, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy ..." and "MM/dd/yyyy ..."; else null. */
    static String normalizeDate(String s) {
        s = s.trim();
        // Only a bare NOW is recognised here. Solr date math such as NOW-1DAY or NOW/DAY gives
        // null and falls back to plain text comparison in compare.
        if (s.equalsIgnoreCase("NOW")) return LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString();
        Matcher m = YMD.matcher(s);
        if (m.matches()) return String.format("%s-%02d-%02dT%02d:%02d:%02d", m.group(1), i(m.group(2)), i(m.group(3)),
                i(m.group(4)), i(m.group(5)), i(m.group(6)));
        m = DMY.matcher(s);
        if (m.matches()) {
            boolean slash = m.group(2).equals("/");
            int day = i(slash ? m.group(3) : m.group(1)), month = i(slash ? m.group(1) : m.group(3));
            return String.format("%s-%02d-%02dT%02d:%02d:%02d", m.group(4), month, day, i(m.group(5)), i(m.group(6)), i(m.group(7)));
        }
        return null;
    }

    private static int i(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    /** A field's value as text; SEARCH_FIELD_s, when a document lacks it, joins its text fields. */
    static String text(JsonObject doc, String field) {
        JsonElement e = doc.get(field);
        if (e == null && field.equals("SEARCH_FIELD_s")) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> f : doc.entrySet()) {
                if (!f.getKey().startsWith("_") && f.getValue().isJsonPrimitive()) {
                    sb.append(f.getValue().getAsString().replaceAll("[-:/~\\\\ ]", "_")).append(' ');
                }
            }
            return sb.toString();
        }
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** Every value a term can match: the whole value, array items, and comma-separated parts. */
    private static List<String> values(JsonObject doc, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = doc.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
            return out;
        }
        String t = text(doc, field);
        if (t == null) return out;
        out.add(t);
        if (t.contains(",")) for (String p : t.split(",")) out.add(p.trim());
        return out;
    }

    private static boolean termMatches(String value, String pattern) {
        if (pattern.equals("*")) return !value.isEmpty();
        if (pattern.contains("*") || pattern.contains("?")) {
            StringBuilder re = new StringBuilder("(?is)");
            for (char c : pattern.toCharArray()) {
                if (c == '*') re.append(".*");
                else if (c == '?') re.append('.');
                else re.append(Pattern.quote(String.valueOf(c)));
            }
            return value.matches(re.toString());
        }
        return value.equalsIgnoreCase(pattern);
    }

    /** A term on a field: the whole value, or (for free text) one of its words or a substring. */
    private static Predicate<JsonObject> term(String field, String pattern, boolean freeText) {
        return doc -> {
            for (String v : values(doc, field)) {
                if (termMatches(v, pattern)) return true;
                if (freeText) {
                    if (!pattern.contains("*") && !pattern.contains("?") && v.toLowerCase().contains(pattern.toLowerCase())) return true;
                    for (String word : v.split("[^\\p{L}\\p{N}_@.]+")) if (!word.isEmpty() && termMatches(word, pattern)) return true;
                }
            }
            return false;
        };
    }

    /** Lucene-style query: clauses joined by AND / OR / nothing (OR, Solr's default), NOT or -, parentheses. */
    private final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        Predicate<JsonObject> parse() {
            Predicate<JsonObject> p = or();
            skip();
            if (pos < s.length()) { // unbalanced ')': read on
                pos++;
                Predicate<JsonObject> rest = parse();
                return p.or(rest);
            }
            return p;
        }

        private Predicate<JsonObject> or() {
            List<Predicate<JsonObject>> ors = new ArrayList<>();
            Predicate<JsonObject> and = unary();
            while (true) {
                skip();
                if (pos >= s.length() || s.charAt(pos) == ')') break;
                if (word("AND") || sym("&&")) {
                    and = and.and(unary());
                } else {
                    if (!word("OR")) sym("||");
                    ors.add(and);
                    and = unary();
                }
            }
            ors.add(and);
            return doc -> ors.stream().anyMatch(p -> p.test(doc));
        }

        private Predicate<JsonObject> unary() {
            skip();
            if (word("NOT") || (pos + 1 < s.length() && s.charAt(pos) == '-' && !Character.isWhitespace(s.charAt(pos + 1)) && sym("-"))) {
                return unary().negate();
            }
            if (pos < s.length() && s.charAt(pos) == '+') pos++;
            return primary();
        }

        private Predicate<JsonObject> primary() {
            skip();
            if (pos >= s.length()) return doc -> true;
            if (s.charAt(pos) == '(') {
                pos++;
                Predicate<JsonObject> p = or();
                skip();
                if (pos < s.length() && s.charAt(pos) == ')') pos++;
                return p;
            }
            if (s.startsWith("*:*", pos)) {
                pos += 3;
                return doc -> true;
            }
            if (s.charAt(pos) == '"') {
                String phrase = quoted();
                return freeText(phrase);
            }
            int begin = pos;
            while (pos < s.length() && !Character.isWhitespace(s.charAt(pos)) && s.charAt(pos) != ':' && s.charAt(pos) != ')' && s.charAt(pos) != '(') pos++;
            String token = s.substring(begin, pos);
            if (pos < s.length() && s.charAt(pos) == ':' && token.matches("[\\w.]+")) {
                pos++;
                skip();
                return value(token);
            }
            pos = begin;
            return freeText(termText());
        }

        /** A bare term: searched over the qf fields (edismax), or over every field of the document. */
        private Predicate<JsonObject> freeText(String pattern) {
            if (!queryFields.isEmpty()) {
                List<Predicate<JsonObject>> ps = new ArrayList<>();
                for (String f : queryFields) ps.add(term(f, pattern, true));
                return doc -> ps.stream().anyMatch(p -> p.test(doc));
            }
            return doc -> {
                for (String f : doc.keySet()) if (!f.startsWith("_") && term(f, pattern, true).test(doc)) return true;
                return false;
            };
        }

        private Predicate<JsonObject> value(String field) {
            if (pos >= s.length()) return doc -> true;
            char c = s.charAt(pos);
            if (c == '"') return term(field, quoted(), false);
            if (c == '[' || c == '{') return range(field);
            if (c == '(') return group(field, balanced());
            return term(field, termText(), false);
        }

        /** FIELD:(a,b) / FIELD:(a b) / FIELD:(a OR b); a value may itself hold parentheses, e.g. Archived(Success). */
        private Predicate<JsonObject> group(String field, String inner) {
            List<String> candidates = new ArrayList<>();
            candidates.add(unquote(inner.trim()));
            for (String part : splitTop(inner, ',')) {
                candidates.add(unquote(part.trim()));
                for (String w : splitTop(part, ' ')) {
                    String t = unquote(w.trim());
                    if (!t.isEmpty() && !t.equals("OR") && !t.equals("AND")) candidates.add(t);
                }
            }
            return doc -> {
                for (String v : values(doc, field)) for (String c : candidates) if (!c.isEmpty() && termMatches(v, c)) return true;
                return false;
            };
        }

        private Predicate<JsonObject> range(String field) {
            boolean lowIncl = s.charAt(pos) == '[';
            pos++;
            int end = pos;
            while (end < s.length() && s.charAt(end) != ']' && s.charAt(end) != '}') end++;
            String inner = s.substring(pos, Math.min(end, s.length()));
            boolean highIncl = end >= s.length() || s.charAt(end) == ']';
            pos = Math.min(end + 1, s.length());
            String[] bounds = inner.split("\\s+TO\\s+");
            String lo = unquote(bounds[0].trim()), hi = bounds.length > 1 ? unquote(bounds[1].trim()) : "*";
            return doc -> {
                String v = text(doc, field);
                if (v == null) return false;
                if (!lo.equals("*")) { int c = compare(field, v, lo); if (c < 0 || (c == 0 && !lowIncl)) return false; }
                if (!hi.equals("*")) { int c = compare(field, v, hi); if (c > 0 || (c == 0 && !highIncl)) return false; }
                return true;
            };
        }

        private String termText() {
            int begin = pos, depth = 0;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '\\' && pos + 1 < s.length()) { pos += 2; continue; }
                if (c == '(') depth++;
                else if (c == ')') { if (depth == 0) break; depth--; }
                else if (Character.isWhitespace(c) && depth == 0) break;
                pos++;
            }
            return s.substring(begin, pos).replaceAll("\\\\(.)", "$1");
        }

        private String quoted() {
            int end = s.indexOf('"', pos + 1);
            if (end < 0) end = s.length();
            String t = s.substring(pos + 1, end);
            pos = Math.min(end + 1, s.length());
            return t;
        }

        /** The text inside the parentheses at pos, up to the matching one. */
        private String balanced() {
            int depth = 0, begin = pos + 1;
            boolean inQuote = false;
            for (; pos < s.length(); pos++) {
                char c = s.charAt(pos);
                if (c == '"') inQuote = !inQuote;
                if (inQuote) continue;
                if (c == '(') depth++;
                else if (c == ')' && --depth == 0) break;
            }
            String inner = s.substring(begin, Math.min(pos, s.length()));
            pos = Math.min(pos + 1, s.length());
            return inner;
        }

        private void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        private boolean word(String w) {
            if (s.startsWith(w, pos) && (pos + w.length() == s.length() || Character.isWhitespace(s.charAt(pos + w.length())) || s.charAt(pos + w.length()) == '(')) {
                pos += w.length();
                return true;
            }
            return false;
        }

        private boolean sym(String w) {
            if (s.startsWith(w, pos)) {
                pos += w.length();
                return true;
            }
            return false;
        }
    }

    private static List<String> splitTop(String s, char sep) {
        List<String> out = new ArrayList<>();
        int depth = 0, begin = 0;
        boolean inQuote = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') inQuote = !inQuote;
            else if (!inQuote && c == '(') depth++;
            else if (!inQuote && c == ')') depth--;
            else if (!inQuote && depth == 0 && (c == sep || (sep == ' ' && Character.isWhitespace(c)))) {
                out.add(s.substring(begin, i));
                begin = i + 1;
            }
        }
        out.add(s.substring(begin));
        return out;
    }

    private static String unquote(String t) {
        return t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
    }
}
