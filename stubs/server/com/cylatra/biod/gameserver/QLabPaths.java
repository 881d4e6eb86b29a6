/* Game-server stand-in: QuestaLab (questions about other players' sightings, answers scored and paid, history, option details). */
package com.cylatra.biod.gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Read by QuestaLabQuestionsActivity (data.QuestionResponse), QuestaLabResultsActivity
 * (data.QLabResultHistory) and QuestaLabOptionDetailActivity (data.OptionDetail). Every sighting
 * of another player is a question: which of the game's categories it belongs to. The options are
 * the categories (option id = category id); the right one is the sighting's category, and a right
 * answer earns {@link #GOLD_REWARD} gold. Each player is asked each sighting once: answered and
 * skipped ones are not asked again.
 */
final class QLabPaths {

    /** Gold for the right category. */
    static final int GOLD_REWARD = 10;
    static final String QUESTION_TEXT = "Which category does this sighting belong to?";
    /** Answers per history page (QuestaLabResultsActivity asks offset = page * 50). */
    private static final int HISTORY_PAGE = 50;

    private final GameState s;
    /** Sighting ids each player has answered or skipped, by player id. */
    private final Map<Integer, Set<Integer>> seen = new HashMap<>();
    /** Each player's answers as data.QLabResultHistory, oldest first, by player id. */
    private final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();

    private QLabPaths(GameState s) {
        this.s = s;
    }

    static void register(Routes routes, GameState s) {
        QLabPaths lab = new QLabPaths(s);
        routes.player("GET", "/qlab/question", call -> lab.question(call.player, null));
        routes.player("GET", "/qlab/question/{id}", call -> lab.about(lab.sighting(call.pathParams.get("id")), null));
        routes.player("POST", "/qlab/question/{id}", lab::answer);
        routes.player("GET", "/qlab/history/", lab::history);
        routes.player("GET", "/qlab/detail/{id}", call -> lab.detail(call.pathParams.get("id")));
    }

    /**
     * The next sighting to categorise as data.QuestionResponse, with msg (null for none); when
     * none is left, questions is empty.
     */
    private Map<String, Object> question(Player player, String msg) {
        Model.Sighting next = null;
        for (Model.Sighting sighting : s.sightings) {
            if (sighting.owner != player && sighting.category != null && !seenBy(player).contains(sighting.id)) {
                next = sighting;
                break;
            }
        }
        return about(next, msg);
    }

    /** The question about one sighting as data.QuestionResponse, with msg; with no sighting, questions is empty. */
    private Map<String, Object> about(Model.Sighting next, String msg) {
        if (next == null) {
            return Json.obj("id", null, "gold_reward", 0, "images", new ArrayList<>(), "type_video", false,
                    "lat", null, "lng", null, "msg", msg, "questions", new ArrayList<>());
        }
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < next.imagePaths.size(); i++) {
            images.add(Shapes.image(next.id * 10 + i, s.url(next.imagePaths.get(i))));
        }
        List<Object> options = new ArrayList<>();
        for (Model.Category category : s.categories) {
            options.add(Json.obj(
                    "id", String.valueOf(category.id),
                    "name", category.name,
                    "subtitle", category.description,
                    "display_image_url", s.url(category.imagePath),
                    "eol_id", String.valueOf(category.id),
                    "options", null));
        }
        return Json.obj(
                "id", String.valueOf(next.id),
                "gold_reward", GOLD_REWARD,
                "images", images,
                "type_video", false,
                "lat", String.valueOf(next.lat),
                "lng", String.valueOf(next.lng),
                "msg", msg,
                "questions", List.of(Json.obj("text", QUESTION_TEXT, "options", options)));
    }

    /**
     * skip=1 passes the sighting by. Otherwise qlab_category_id is the answer, with an optional
     * species (taxon_key, cname, sname) or species_text; the answer is kept in the history and a
     * right category pays the gold. Answers the next question, with msg telling how it went.
     */
    private Map<String, Object> answer(Call call) throws HttpError {
        Player player = call.player;
        Model.Sighting sighting = sighting(call.pathParams.get("id"));
        if (sighting.owner == player) {
            throw new HttpError(400, "You can't answer a question about your own sighting.");
        }
        if ("true".equals(call.param("only_sighting"))) {
            return categorise(player, sighting, category(call.required("qlab_category_id")));
        }
        if (seenBy(player).contains(sighting.id)) {
            throw new HttpError(400, "You have already answered this sighting.");
        }
        if ("1".equals(call.param("skip"))) {
            seenBy(player).add(sighting.id);
            return question(player, null);
        }
        Model.Category chosen = category(call.required("qlab_category_id"));
        String taxonKey = call.param("taxon_key");
        String speciesText = call.param("species_text");
        String isCorrectId = null;
        String sname = null;
        if (taxonKey != null) {
            isCorrectId = String.valueOf(taxonKey.equals(sighting.species.id));
            sname = call.param("sname") != null ? call.param("sname") : call.param("cname");
        } else if (speciesText != null) {
            isCorrectId = String.valueOf(speciesText.equalsIgnoreCase(sighting.species.sname)
                    || speciesText.equalsIgnoreCase(sighting.species.cname));
            sname = speciesText;
        }
        seenBy(player).add(sighting.id);
        history.computeIfAbsent(player.id, id -> new ArrayList<>()).add(Json.obj(
                "sighting", Shapes.sighting(s, sighting, player),
                "category_name", chosen.name,
                "value", String.valueOf(chosen.id),
                "created_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date()),
                "is_correct_id", isCorrectId,
                "sname", sname));
        String msg;
        if (chosen == sighting.category) {
            player.gold += GOLD_REWARD;
            player.messages.add(new Model.Message(s.nextId(), "questalab_earned_gold",
                    "You earned " + GOLD_REWARD + " gold in the Lab!", System.currentTimeMillis(), sighting.id));
            msg = "Correct! It is in " + chosen.name + ". You earned " + GOLD_REWARD + " gold.";
        } else {
            msg = "Not quite: this sighting is in " + sighting.category.name + ", not " + chosen.name + ".";
        }
        return question(player, msg);
    }

    /**
     * only_sighting (CategoriseFeaturedSighting): the player's category for one sighting, kept on
     * it; a sighting with no category yet takes the first one given. Answers the sighting as
     * data.Sighting, with msg.
     */
    private Map<String, Object> categorise(Player player, Model.Sighting sighting, Model.Category chosen) throws HttpError {
        if (sighting.categorisedBy.contains(player.id)) {
            throw new HttpError(400, "You have already categorised this sighting.");
        }
        sighting.categorisedBy.add(player.id);
        seenBy(player).add(sighting.id);
        String msg;
        if (sighting.category == null) {
            sighting.category = chosen;
            msg = "Thanks! This sighting is now in " + chosen.name + ".";
        } else {
            msg = "Thanks! Your category, " + chosen.name + ", is recorded.";
        }
        Map<String, Object> answer = Shapes.sighting(s, sighting, player);
        answer.put("msg", msg);
        return answer;
    }

    /** {offset}: a JSON array of data.QLabResultHistory, newest first. */
    private List<Object> history(Call call) {
        List<Map<String, Object>> answers = history.getOrDefault(call.player.id, List.of());
        int offset = Math.max(0, call.integer("offset", 0));
        List<Object> page = new ArrayList<>();
        for (int i = answers.size() - 1 - offset; i >= 0 && page.size() < HISTORY_PAGE; i--) {
            page.add(answers.get(i));
        }
        return page;
    }

    /** data.OptionDetail of a category option: the common names, images and description of its species. */
    private Map<String, Object> detail(String id) throws HttpError {
        Model.Category category = category(id);
        List<String> cnames = new ArrayList<>();
        List<Object> images = new ArrayList<>();
        images.add(Shapes.image(category.id, s.url(category.imagePath)));
        for (Model.Species species : s.species) {
            if (species.categoryId == category.id) {
                cnames.add(species.cname);
                images.add(Shapes.image(category.id * 100 + cnames.size(), s.url(species.imagePath)));
            }
        }
        return Json.obj("cnames", cnames, "summary", category.description, "images", images);
    }

    private Set<Integer> seenBy(Player player) {
        return seen.computeIfAbsent(player.id, id -> new HashSet<>());
    }

    private Model.Sighting sighting(String id) throws HttpError {
        for (Model.Sighting sighting : s.sightings) {
            if (String.valueOf(sighting.id).equals(id)) {
                return sighting;
            }
        }
        throw new HttpError(404, "No such sighting.");
    }

    private Model.Category category(String id) throws HttpError {
        for (Model.Category category : s.categories) {
            if (String.valueOf(category.id).equals(id)) {
                return category;
            }
        }
        throw new HttpError(404, "No such category.");
    }
}
