/*
 * Orders nodes so that each one comes after the nodes it depends on, using a depth-first walk over
 * a map from each node to its edge list. addNode registers a node without touching edges already
 * stored. visit appends to a result list the caller supplies, while a separate set holds the nodes
 * on the current walk path.
 */
package app.graph;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.e_2;

import java.util.ArrayList;
import java.util.HashSet;

import app.collection.IndexedMap;

public final class DependencySorter {
    public final Object pool;
    public final Object graph;
    public final Object ordered;
    public final Object visiting;

    public DependencySorter(ViewGroup pool, ImageView graph, Object ordered, View visiting) {
        this.pool = pool;
        this.graph = graph;
        this.ordered = ordered;
        this.visiting = visiting;
    }

    public void addNode(Object node) {
        // Only an absent node gets a null edge list, so adding a node again keeps the edges it
        // already has.
        if (((IndexedMap<Object, ArrayList<Object>>) graph).indexOfKey(node) < 0) {
            ((IndexedMap<Object, ArrayList<Object>>) graph).put(node, null);
        }
    }

    // Depth-first: a node's edges are added to the result before the node itself.
    public void visit(Object node, ArrayList<Object> ordered, HashSet<Object> visiting) {
        if (ordered.contains(node)) {
            return;
        }
        // A node that is still on the current path means a cycle. With A->B->A, visiting A, then
        // B, then A again throws.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visiting.add(node);

        ArrayList<Object> edges = ((IndexedMap<Object, ArrayList<Object>>) graph).getOrDefault(node, null);
        if (edges != null) {
            for (int i = 0, n = edges.size(); i < n; i++) {
                visit(edges.get(i), ordered, visiting);
            }
        }

        visiting.remove(node);
        ordered.add(node);
    }

    public DependencySorter() {
        this.pool = new e_2(10);
        this.graph = new IndexedMap();
        this.ordered = new ArrayList();
        this.visiting = new HashSet();
    }
}
