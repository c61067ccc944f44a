/*
 * Keeps an int kind and two untyped slots, target and extra, which each constructor fills and each
 * method casts back to the type it needs, so a method only works on an instance built by the
 * matching constructor. Among its jobs are registries that reject a second, non-equal entry for
 * the same key, emoji setup on an edit text, map delegate requests written as parcels, a messenger
 * chosen by binder descriptor, searches for word and non-space boundaries with a break iterator,
 * building and feeding closed-caption tracks, an HTTP fetch parsed as zip or JSON with optional
 * disk caching, parsing constraint-set XML and toString output chosen by kind. A static method
 * walks a tree of layout nodes depth first to deliver position callbacks without touching instance
 * state. Failures from remote calls become unchecked exceptions.
 */
package app.dispatch3;

import sorting.comparators.AggregateNode;
import sorting.comparators.LayoutNode;
import sorting.comparators.LayoutNodeState;
import sorting.comparators.LayoutPhase;
import sorting.comparators.PointerNode;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import app.dispatch.DispatchingAction;
import app.annotations.CampaignSelectListener;
import app.annotations.ResultCallback;
import app.base.Log2;
import app.cache.DiskCache;
import app.checks.Preconditions;
import app.collections.Assertions;
import app.collections.ByteReader;
import app.composition.ConfigParser;
import app.composition.ParseResult;
import app.constraints.ConstraintHolder;
import app.constraints.ConstraintSetHolder;
import app.constraints.CustomAttributeParser;
import app.crypto.PrimitiveWrapper;
import app.dispatch5.Dispatcher;
import app.emoji.EmojiEditableFactory;
import app.emoji.EmojiTextWatcher;
import app.errors.IllegalEnumException;
import app.extractor.CaptionUtil;
import app.extractor.ExtractorOutput;
import app.extractor.TrackOutput;
import app.format.FileFormat;
import app.ids.IdGenerator;
import app.lazy.Lazy;
import app.lazy.LazyMode;
import app.lists.EmptyList;
import app.mapbinder.MapDelegateStub;
import app.mapbinder.MapParcelHelper;
import app.mapbinder.MarkerDelegate;
import app.mapbinder.MarkerDelegateHelper;
import app.mapcallbacks.CameraCallback;
import app.mapcallbacks.CameraUpdate;
import app.mapcallbacks.MarkerDragListener;
import app.mapcallbacks.ObjectWrapper;
import app.mapcallbacks.PoiClickListener;
import app.mapcallbacks.PolylineClickListener;
import app.maps.MapDelegate;
import app.maps.UiSettingsDelegate;
import app.markers.LegacyMapMarker;
import app.markers.MapMarker;
import app.markers.MapMarkerOptions;
import app.media.FormatBuilder;
import app.media.HandlerMessage;
import app.media.MimeTypes;
import app.messaging.MessengerCompat;
import app.nodes.NodeLink;
import app.nodeutil.ErrorReporter;
import app.scope.EmojiMetadataRepo;
import app.solver.CounterArray;
import app.storage.NullabilityTypes;
import app.support.IoUtils;
import app.support.Logger2;
import app.text.BreakIteratorHolder;
import app.text.TextSegmentIterator;
import helpers.ModifierHelper;
import app.vector.MutableVector;
import app.views.ViewStateHolder;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipInputStream;
import org.xmlpull.v1.XmlPullParserException;

/**
 * LoyaltyPresenter's members and kinds that copy library internals (compose layout nodes, emoji
 * text watcher, maps delegate binder calls, messenger IPC, tink primitive registry, media3 caption
 * tracks, lottie composition fetch, constraint-set parsing, text boundaries, Guava toStringHelper):
 * only library code constructs those kinds and no served jar exposes what they reach. Kept verbatim;
 * left out of the build.
 */
public final class LoyaltyPresenterLibraryCopies implements TextSegmentIterator, ResultCallback, com.google.android.gms.internal.measurement.v_2 {
    /**
     * Most constructors fix kind themselves; the int constructor and the list constructor take it
     * as a parameter, and toString reads it to choose output for kinds 19 and 21.
     */
    public int kind;
    /**
     * target changes type with the constructor: a MapDelegate for kind 3, a View for kind 0, the
     * URL and cache name for kind 13, a list of query entries for kind 21, a map of primitive
     * constructors for kind 27, and a CharSequence for the boundary methods.
     */
    public Object target;
    /**
     * extra also depends on the constructor: the lazily built UI settings for kind 3, a Lazy input
     * method manager for kind 0, an optional DiskCache for kind 13, caption track slots for kind
     * 28, and the wrapper map for kind 27.
     */
    public Object extra;

    public void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
        // The key is a list of the key class and the primitive class, and lists compare by their
        // elements, so any two constructors for the same pair of classes collide even though each
        // key is a new list.
        java.util.List keyId = java.util.Arrays.asList(constructor.getKeyClass(), constructor.getPrimitiveClass());
        HashMap constructors = (HashMap) this.target;
        // Registering an equal constructor again changes nothing; a non-equal one throws. Equality
        // is checked in both directions so that an equals which holds only one way still counts as
        // a conflict. target must be a HashMap, as kinds 27 and the copy constructor make it.
        if (constructors.containsKey(keyId)) {
            PrimitiveConstructor existing = (PrimitiveConstructor) constructors.get(keyId);
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + keyId);
            }
        } else {
            constructors.put(keyId, constructor);
        }
    }

    /**
     * Kind 12 attaches an emoji watcher to the edit text and then installs one shared editable
     * factory, which is created the first time under EmojiEditableFactory.lock after a second null
     * check so that two threads racing here build only one.
     */
    public LoyaltyPresenterLibraryCopies(EditText editText, boolean enabled) {
        this.kind = 12;
        this.target = editText;
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText, enabled);
        this.extra = textWatcher;
        editText.addTextChangedListener(textWatcher);
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        // The class is loaded with initialize false so its static initializer does
                        // not run; any Throwable is swallowed, and the factory is published even
                        // if the class is missing.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public LoyaltyPresenterLibraryCopies(MapDelegate mapDelegate) {
        this.kind = 3;
        new HashMap();
        new HashMap();
        // Kind 3 rejects a null delegate before storing it, since every map request casts target
        // to MapDelegate.
        Preconditions.checkNotNull(mapDelegate);
        this.target = mapDelegate;
    }

    /**
     * Kind 17 keeps a platform messenger in target or a compat messenger in extra and leaves the
     * other slot null; any other descriptor is logged and turned into a RemoteException.
     */
    public LoyaltyPresenterLibraryCopies(IBinder binder) {
        this.kind = 17;
        try {
            String descriptor = binder.getInterfaceDescriptor();
            if ("android.os.IMessenger".equals(descriptor)) {
                this.target = new Messenger(binder);
                this.extra = null;
            } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
                this.extra = new MessengerCompat(binder);
                this.target = null;
            } else {
                String value = String.valueOf(descriptor);
                Log.w("MessengerIpcClient", value.length() != 0 ? "Invalid interface descriptor: ".concat(value) : new String("Invalid interface descriptor: "));
                throw new RemoteException();
            }
        } catch (Throwable thrown) {
            // The RemoteException, and any exception from getInterfaceDescriptor, leaves the
            // constructor as thrown, without being wrapped and without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public LoyaltyPresenterLibraryCopies(Object extra) {
        // Kind 21 needs a non-null extra because toString calls extra.getClass(); target starts as
        // an empty list that addQueryParam fills.
        this.kind = 21;
        Preconditions.checkNotNull(extra);
        this.extra = extra;
        this.target = new ArrayList();
    }

    public LoyaltyPresenterLibraryCopies(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 18 starts with two empty lists, and kind 27 with two empty maps used by the two
            // register methods; any other kind gets a MutableVector over a 16-slot LayoutNode
            // array and leaves extra null.
            case 18:
                this.target = new ArrayList();
                this.extra = new ArrayList();
                return;
            case 27:
                this.target = new HashMap();
                this.extra = new HashMap();
                return;
            default:
                this.target = new MutableVector(new LayoutNode[16]);
        }
    }

    /**
     * Kind 13 stores prefsName in target, which fetchResource uses as the URL and readResponse as
     * the cache file name; a null key leaves extra null, so responses are parsed straight from the
     * stream without caching.
     */
    public LoyaltyPresenterLibraryCopies(Context context, String prefsName, String key) {
        this.kind = 13;
        Context appContext = context.getApplicationContext();
        this.target = prefsName;
        if (key == null) {
            this.extra = null;
        } else {
            this.extra = new DiskCache(appContext, 1);
        }
    }

    public LoyaltyPresenterLibraryCopies(LoyaltyPresenterLibraryCopies registryState) {
        this.kind = 27;
        // Both maps are copied, so registering into the new state does not add to the source maps,
        // while the registered objects themselves are shared by both.
        this.target = new HashMap((Map) registryState.target);
        this.extra = new HashMap((Map) registryState.extra);
    }

    public LoyaltyPresenterLibraryCopies(View view) {
        // Kind 0 keeps the view in target and a Lazy built over DispatchingAction kind 25 in
        // extra, which getInputMethodManager reads on first use.
        this.kind = 0;
        this.target = view;
        this.extra = Log2.lazyOf(LazyMode.NONE, new DispatchingAction(this, 25));
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewStateHolder(view).view = view;
        }
    }

    public LoyaltyPresenterLibraryCopies(Map<?, ?> map) {
        this.kind = 11;
        this.target = map;
        // Kind 11 stores the map in target and keeps in extra the value that NullabilityTypes
        // memoizes for the CampaignSelectListener built over this instance.
        this.extra = new NullabilityTypes("Java nullability annotation states").memoize(new CampaignSelectListener(this, 1));
    }

    public LoyaltyPresenterLibraryCopies(List<?> factories, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 28 keeps the caption formats in target and an array of null track slots of the
            // same length in extra, which createCaptionTracks fills; any other kind keeps the list
            // with an EmptyList in extra.
            case 28:
                this.target = factories;
                this.extra = new TrackOutput[factories.size()];
                return;
            default:
                EmptyList emptyList = EmptyList.INSTANCE;
                this.target = factories;
                this.extra = emptyList;
        }
    }

    /**
     * Position callbacks are delivered only when the node is idle, has no pending layout or
     * measure, is active and placed, and the aggregate set at the head of its chain has bit 256;
     * otherwise the node is skipped but its children are still visited.
     */
    public static void propagateNodeUpdates(LayoutNode layoutNode) {
        LayoutNodeState layoutNodeState = layoutNode.layoutDelegate;
        LayoutPhase layoutPhase = layoutNodeState.phase;
        LayoutPhase layoutPhase2 = LayoutPhase.Idle;
        if (layoutPhase == layoutPhase2 && !layoutNodeState.layoutPending && !layoutNodeState.measurePending && !layoutNode.deactivated && layoutNode.isPlaced() && (((NodeLink) layoutNode.nodeChain.head).aggregateKindSet & 256) != 0) {
            // The chain is walked link by link, and inside each link with bit 256 its delegates
            // are visited depth first: a PointerNode receives onPositioned with its coordinator,
            // and an AggregateNode is opened to look for delegates with the same bit.
            for (NodeLink delegate = (NodeLink) layoutNode.nodeChain.head; delegate != null; delegate = delegate.child) {
                if ((delegate.kindSet & 256) != 0) {
                    NodeLink child = delegate;
                    MutableVector stack = null;
                    while (child != null) {
                        if (child instanceof PointerNode) {
                            ((PointerNode) child).onPositioned(ErrorReporter.requireCoordinator((PointerNode) child, 256));
                        } else if ((child.kindSet & 256) != 0 && (child instanceof AggregateNode)) {
                            // The first matching delegate is followed directly and only a second
                            // one creates the stack: with delegates A (bit set), B (clear) and C
                            // (set), child becomes A, and when C is found A and C are both pushed
                            // and child becomes null.
                            int childCount = 0;
                            NodeLink grandChild = ((AggregateNode) child).firstDelegate;
                            while (grandChild != null) {
                                if ((grandChild.kindSet & 256) != 0) {
                                    childCount++;
                                    if (childCount == 1) {
                                        child = grandChild;
                                    } else {
                                        if (stack == null) {
                                            stack = new MutableVector(new NodeLink[16]);
                                        }
                                        if (child != null) {
                                            stack.add(child);
                                            child = null;
                                        }
                                        stack.add(grandChild);
                                    }
                                }
                                grandChild = grandChild.child;
                            }
                            // With exactly one matching delegate, the loop goes on from that
                            // delegate without touching the stack.
                            if (childCount == 1) {
                                continue;
                            }
                        }
                        // Otherwise the next node comes from the stack, and the loop ends when pop
                        // yields null.
                        child = ErrorReporter.pop(stack);
                    }
                }
                // Once no later link in the chain has bit 256 in its aggregate set, the walk stops
                // early.
                if ((delegate.aggregateKindSet & 256) == 0) {
                    break;
                }
            }
        }
        // The flag is cleared whether or not the callbacks were delivered, and the recursion then
        // goes over every child, so the recursion depth equals the depth of the tree.
        layoutNode.needsPositionDispatch = false;
        MutableVector nodes = layoutNode.getChildren();
        int size = nodes.size;
        if (size > 0) {
            Object[] array = nodes.content;
            for (int i = 0; i < size; i++) {
                propagateNodeUpdates((LayoutNode) array[i]);
            }
        }
    }

    public void addQueryParam(Object value, String name) {
        // Each parameter becomes one entry built from the name, an equals sign and String.valueOf
        // of the value, so a null value is written as the text null; toString joins the entries.
        String param = ModifierHelper.concat(name, "=", String.valueOf(value));
        ((ArrayList) this.target).add(param);
    }

    /**
     * Asks the iterator for the next boundary after index and passes over boundaries that sit on
     * whitespace: in "ab  cd", with boundaries at 2 and 4, a call from 0 skips 2, a space, and
     * returns 4.
     */
    @Override
    public int nextNonSpaceBoundary(int index) {
        while (true) {
            BreakIteratorHolder holder = (BreakIteratorHolder) this.extra;
            holder.checkOffset(index);
            int next = ((BreakIterator) holder.iterator).following(index);
            // A result of -1 from the iterator and a boundary at the very end of the text both
            // give -1, and the end check keeps charAt within range.
            if (next == -1) {
                return -1;
            }
            if (next == ((CharSequence) this.target).length()) {
                return -1;
            }
            if (!Character.isWhitespace(((CharSequence) this.target).charAt(next))) {
                return next;
            }
            index = next;
        }
    }

    @Override
    public int previousWordBoundary(int index) {
        while (true) {
            BreakIteratorHolder holder = (BreakIteratorHolder) this.extra;
            holder.checkOffset(index);
            int prev = ((BreakIterator) holder.iterator).preceding(index);
            if (prev == -1) {
                return -1;
            }
            if (prev == 0) {
                return -1;
            }
            if (Character.isWhitespace(((CharSequence) this.target).charAt(prev - 1))) {
                index = prev;
            } else {
                return prev;
            }
        }
    }

    @Override
    public int previousNonSpaceBoundary(int index) {
        while (true) {
            BreakIteratorHolder holder = (BreakIteratorHolder) this.extra;
            holder.checkOffset(index);
            int prev = ((BreakIterator) holder.iterator).preceding(index);
            if (prev == -1) {
                return -1;
            }
            if (!Character.isWhitespace(((CharSequence) this.target).charAt(prev))) {
                return prev;
            }
            index = prev;
        }
    }

    @Override
    public int nextWordBoundary(int index) {
        while (true) {
            BreakIteratorHolder holder = (BreakIteratorHolder) this.extra;
            holder.checkOffset(index);
            int next = ((BreakIterator) holder.iterator).following(index);
            if (next == -1) {
                return -1;
            }
            if (Character.isWhitespace(((CharSequence) this.target).charAt(next - 1))) {
                index = next;
            } else {
                return next;
            }
        }
    }

    public void parseClosedCaptions(long timeUs, ByteReader data) {
        // Nine bytes are needed for the two ints and one byte read next; when the three values do
        // not equal 434, 1195456820 and 3 the method returns with those nine bytes already
        // consumed.
        if (data.bytesLeft() < 9) {
            return;
        }
        int countryCode = data.readInt();
        int providerCode = data.readInt();
        int userDataTypeCode = data.readUnsignedByte();
        if (countryCode == 434 && providerCode == 1195456820 && userDataTypeCode == 3) {
            // The track array must already be filled by createCaptionTracks, since the slots start
            // out null.
            CaptionUtil.consume(timeUs, data, (TrackOutput[]) this.extra);
        }
    }

    public void createCaptionTracks(ExtractorOutput output, IdGenerator idGenerator) {
        // Makes one track per format, each with a new id and type 3, and rejects any MIME type
        // other than the two CEA types through checkArgument with the message above.
        for (int trackOutputIndex = 0; trackOutputIndex < ((TrackOutput[]) this.extra).length; trackOutputIndex++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackOutput trackOutput = output.track(idGenerator.trackId, 3);
            HandlerMessage captionFormat = (HandlerMessage) ((List) this.target).get(trackOutputIndex);
            String sampleMimeType = captionFormat.sampleMimeType;
            boolean isCea608 = "application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType);
            Assertions.checkArgument("Invalid closed caption MIME type provided: " + sampleMimeType, isCea608);
            // The format copies the id, the normalized MIME type, selection flags, language,
            // accessibility channel and initialization data from the caption format, and the track
            // is stored in the same slot index as its format.
            FormatBuilder formatBuilder = new FormatBuilder();
            idGenerator.checkInitialized();
            formatBuilder.id = idGenerator.formatId;
            formatBuilder.sampleMimeType = MimeTypes.normalize(sampleMimeType);
            formatBuilder.selectionFlags = captionFormat.selectionFlags;
            formatBuilder.language = captionFormat.language;
            formatBuilder.accessibilityChannel = captionFormat.accessibilityChannel;
            formatBuilder.initializationData = captionFormat.initializationData;
            trackOutput.format(new HandlerMessage(formatBuilder));
            ((TrackOutput[]) this.extra)[trackOutputIndex] = trackOutput;
        }
    }

    public static String readErrorStream(HttpURLConnection connection) {
        try {
            // Reading the response code first makes the connection send its request, so
            // getErrorStream can return the error body.
            connection.getResponseCode();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder builder = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Each line is followed by a newline, so a two-line body becomes "a\nb\n"; the
                    // reader is always closed and errors from close are ignored.
                    builder.append(line).append('\n');
                }
            } catch (Exception exception) {
                throw exception;
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return builder.toString();
        } catch (Throwable thrown) {
            // Any failure leaves as the original exception, without wrapping, through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A GET through the instrumented connection; an error stream or a status other than 200
     * returns a failed result whose message holds the URL, the status and the error body.
     */
    public ParseResult fetchResource() throws IOException {
        Logger2.debug();
        String urlString = (String) this.target;
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setRequestMethod("GET");
        try {
            connection.connect();
            if (connection.getErrorStream() != null || connection.getResponseCode() != 200) {
                String errorMessage = readErrorStream(connection);
                StringBuilder builder = new StringBuilder();
                builder.append("Unable to fetch ").append(urlString).append(". Failed with ").append(connection.getResponseCode()).append('\n').append(errorMessage);
                return new ParseResult(new IllegalArgumentException(builder.toString()));
            }
            ParseResult result = readResponse(connection);
            Logger2.debug();
            return result;
        } catch (Exception exception) {
            return new ParseResult(exception);
        } finally {
            connection.disconnect();
        }
    }

    public void sendCameraCallback(CameraCallback callback) {
        // D() supplies the request parcel, and F receives code 30 with that parcel; a
        // RemoteException becomes an unchecked IllegalEnumException, the same as in the other map
        // requests below.
        try {
            Parcel parcel = ((MapDelegate) this.target).D();
            MapParcelHelper.writeStrongInterface(parcel, new ObjectWrapper(callback));
            ((MapDelegate) this.target).F(30, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public CameraPosition getCameraPosition() {
        try {
            // C returns the reply for code 1; a leading int of 0 means there is no position and
            // gives null, and the reply is recycled before returning.
            Parcel response = ((MapDelegate) this.target).C(1, ((MapDelegate) this.target).D());
            int initMarker = MapParcelHelper.initMarker;
            CameraPosition cameraPosition = response.readInt() == 0 ? null : CameraPosition.CREATOR.createFromParcel(response);
            response.recycle();
            return cameraPosition;
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public MapMarker addMarker(MapMarkerOptions markerOptions) {
        try {
            Parcel request = ((MapDelegate) this.target).D();
            MapParcelHelper.writeParcelable(request, markerOptions);
            // The marker options go out under code 11; a null binder in the reply gives null, a
            // binder in the same process yields its local interface, and any other binder is
            // wrapped in a stub.
            Parcel markerResponse = ((MapDelegate) this.target).C(11, request);
            IBinder markerBinder = markerResponse.readStrongBinder();
            int initMarker = MarkerDelegateHelper.initMarker;
            MarkerDelegate markerDelegate;
            if (markerBinder == null) {
                markerDelegate = null;
            } else {
                IInterface markerInterface = markerBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (markerInterface instanceof MarkerDelegate) {
                    markerDelegate = (MarkerDelegate) markerInterface;
                } else {
                    markerDelegate = new MapDelegateStub(markerBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 5);
                }
            }
            markerResponse.recycle();
            if (markerDelegate != null) {
                // markerType 1 gives a LegacyMapMarker, and any other type a MapMarker.
                return markerOptions.markerType == 1 ? new LegacyMapMarker(markerDelegate) : new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public void setCameraUpdate(CameraUpdate cameraUpdate) {
        try {
            Parcel parcel = ((MapDelegate) this.target).D();
            // The update's existing wrapper is written rather than a new one, and it is sent under
            // code 5.
            MapParcelHelper.writeStrongInterface(parcel, cameraUpdate.wrapper);
            ((MapDelegate) this.target).F(5, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public void setMapPadding(int padding) {
        try {
            // Four ints are written and only the last carries the value: a padding of 24 sends 0,
            // 0, 0, 24 under code 39.
            Parcel parcel = ((MapDelegate) this.target).D();
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeInt(padding);
            ((MapDelegate) this.target).F(39, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    @Override
    public EmojiMetadataRepo e(com.google.android.gms.internal.measurement.o_2 extraParams) {
        // The returned object is the one copy() gives, with extraParams put under the key held in
        // extra.
        EmojiMetadataRepo newRequest = ((EmojiMetadataRepo) this.target).copy();
        newRequest.put((String) this.extra, extraParams);
        return newRequest;
    }

    public void setOnPoiClickListener(PoiClickListener poiClickListener) {
        try {
            Parcel parcel = ((MapDelegate) this.target).D();
            // The listener is wrapped and sent under code 42.
            MapParcelHelper.writeStrongInterface(parcel, new ObjectWrapper(poiClickListener));
            ((MapDelegate) this.target).F(42, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public Dispatcher getUiSettings() {
        try {
            // The settings are fetched under code 25 only on the first call and cached in extra; a
            // null binder caches a Dispatcher over a null delegate, and later calls return the
            // cached one without asking again.
            if (this.extra == null) {
                Object appContext = Dispatcher.appContext;
                UiSettingsDelegate uiSettingsDelegate = null;
                Parcel resultParcel = ((MapDelegate) this.target).C(25, ((MapDelegate) this.target).D());
                IBinder binder = resultParcel.readStrongBinder();
                if (binder != null) {
                    IInterface delegate = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (delegate instanceof UiSettingsDelegate) {
                        uiSettingsDelegate = (UiSettingsDelegate) delegate;
                    } else {
                        uiSettingsDelegate = new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5);
                    }
                }
                resultParcel.recycle();
                this.extra = new Dispatcher(uiSettingsDelegate, 5);
            }
            return (Dispatcher) this.extra;
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public void setOnMarkerDragListener(MarkerDragListener markerDragListener) {
        try {
            Parcel parcel = ((MapDelegate) this.target).D();
            // The listener is wrapped and sent under code 28.
            MapParcelHelper.writeStrongInterface(parcel, new ObjectWrapper(markerDragListener));
            ((MapDelegate) this.target).F(28, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public InputMethodManager getInputMethodManager() {
        // extra must be the Lazy set by the kind 0 constructor; the first call runs
        // DispatchingAction kind 25.
        return (InputMethodManager) ((Lazy) this.extra).getValue();
    }

    public void setOnPolylineClickListener(PolylineClickListener polylineClickListener) {
        try {
            Parcel parcel = ((MapDelegate) this.target).D();
            // The listener is wrapped and sent under code 99.
            MapParcelHelper.writeStrongInterface(parcel, new ObjectWrapper(polylineClickListener));
            ((MapDelegate) this.target).F(99, parcel);
        } catch (RemoteException remoteException) {
            throw new IllegalEnumException(remoteException);
        }
    }

    public ParseResult readResponse(HttpURLConnection connection) throws IOException {
        ParseResult result;
        FileFormat format;
        // A missing content type counts as JSON, and only a type containing application/zip is
        // read as a zip.
        String contentType = connection.getContentType();
        if (contentType == null) {
            contentType = "application/json";
        }
        boolean isZip = contentType.contains("application/zip");
        DiskCache cache = (DiskCache) this.extra;
        String fileName = (String) this.target;
        if (isZip) {
            Logger2.debug();
            format = FileFormat.ZIP;
            // Without a cache the stream is parsed directly with a null name; with one, the body
            // is first written to a temporary file, which is then parsed under the cache name.
            if (cache == null) {
                ZipInputStream zipStream = new ZipInputStream(connection.getInputStream());
                try {
                    result = ConfigParser.fromZipStream(zipStream, null);
                } finally {
                    IoUtils.closeQuietly(zipStream);
                }
            } else {
                File file = cache.writeTempFile(fileName, connection.getInputStream(), format);
                ZipInputStream zipStream = new ZipInputStream(new FileInputStream(file));
                try {
                    result = ConfigParser.fromZipStream(zipStream, fileName);
                } finally {
                    IoUtils.closeQuietly(zipStream);
                }
            }
        } else {
            Logger2.debug();
            format = FileFormat.JSON;
            if (cache == null) {
                result = ConfigParser.fromJsonStream(connection.getInputStream(), null);
            } else {
                File file = cache.writeTempFile(fileName, connection.getInputStream(), format);
                result = ConfigParser.fromJsonStream(new FileInputStream(new File(file.getAbsolutePath())), fileName);
            }
        }
        // Results without a cache, and failed parses, are returned as they are, so only a
        // successful parse renames the temporary file.
        if (cache == null) {
            return result;
        }
        if (result.value == null) {
            return result;
        }
        String foreverCacheName = DiskCache.fileNameFor(fileName, format, true);
        File tempCompositionFile = new File(cache.getCacheDir(), foreverCacheName);
        // The cached name is the temporary path with ".temp" removed; if the rename fails, a
        // warning is logged and the parsed result is still returned.
        File cachedFile = new File(tempCompositionFile.getAbsolutePath().replace(".temp", ""));
        boolean renamed = tempCompositionFile.renameTo(cachedFile);
        cachedFile.toString();
        Logger2.debug();
        if (!renamed) {
            Logger2.warning("Unable to rename cache file " + tempCompositionFile.getAbsolutePath() + " to " + cachedFile.getAbsolutePath() + ".");
        }
        return result;
    }

    @Override
    public String toString() {
        Object extra;
        switch (this.kind) {
            // Kind 19 prints the first nine strengths in brackets and then the counter itself; a
            // null counter prints "[ ] null".
            case 19:
                StringBuilder c1CountStringBuilder = new StringBuilder();
                c1CountStringBuilder.append("[ ");
                CounterArray counter = (CounterArray) this.target;
                if (counter != null) {
                    // Exactly nine entries are read, so strengths must hold at least nine.
                    for (int i = 0; i < 9; i++) {
                        c1CountStringBuilder.append(((CounterArray) this.target).strengths[i]).append(" ");
                    }
                }
                c1CountStringBuilder.append("] ");
                c1CountStringBuilder.append(String.valueOf((CounterArray) this.target));
                return c1CountStringBuilder.toString();
            // Kind 21 prints the simple class name of extra and then the entries separated by ",
            // ", as in "Name{a=1, b=2}"; an empty list gives "Name{}".
            case 21:
                extra = this.extra;
                StringBuilder stringBuilder = new StringBuilder(100);
                stringBuilder.append(extra.getClass().getSimpleName());
                stringBuilder.append('{');
                int currentSize = ((ArrayList) this.target).size();
                for (int i = 0; i < currentSize; i++) {
                    stringBuilder.append((String) ((ArrayList) this.target).get(i));
                    if (i < currentSize - 1) {
                        stringBuilder.append(", ");
                    }
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
        }
        return super.toString();
    }

    /**
     * Only the first attribute named id with a non-null value is used: a value containing a slash
     * is resolved as an id name in this package, while a value without one is read as an integer
     * after its first character, so "x42" gives 42 and a non-numeric rest throws
     * NumberFormatException.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetHolder constraintSet = new ConstraintSetHolder();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            if (attrName != null && attrValue != null && "id".equals(attrName)) {
                int id = -1;
                if (attrValue.contains("/")) {
                    String idName = attrValue.substring(attrValue.indexOf(47) + 1);
                    id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                }
                if (id == -1) {
                    if (attrValue.length() > 1) {
                        id = Integer.parseInt(attrValue.substring(1));
                    } else {
                        // A one-character value without a slash leaves id at -1 and is logged, and
                        // parsing still goes on under that id.
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintHolder current = null;
                    parsing:
                    while (eventType != 1) {
                        if (eventType == 0) {
                            parser.getName();
                        } else if (eventType == 2) {
                            String tagName = parser.getName();
                            switch (tagName) {
                                case "Constraint":
                                    current = ConstraintSetHolder.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    break;
                                case "ConstraintOverride":
                                    current = ConstraintSetHolder.fromAttributes(context, Xml.asAttributeSet(parser), true);
                                    break;
                                case "Guideline":
                                    current = ConstraintSetHolder.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    current.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    current = ConstraintSetHolder.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    current.layout.helperType = 1;
                                    break;
                                case "PropertySet":
                                    // Each nested tag fills a part of the open holder and throws
                                    // with the line number when no holder is open.
                                    if (current == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    current.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Transform":
                                    if (current == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    current.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Layout":
                                    if (current == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    current.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Motion":
                                    if (current == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    current.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "CustomAttribute":
                                case "CustomMethod":
                                    if (current == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    CustomAttributeParser.parse(context, parser, current.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            // End tags are compared in lower case; closing a constraint, override
                            // or guideline stores the holder under its viewId and clears it, and
                            // closing the set ends the loop.
                            String tagName = parser.getName().toLowerCase(Locale.ROOT);
                            switch (tagName) {
                                case "constraintset":
                                    // The end of the constraint set stops parsing.
                                    break parsing;
                                case "constraint":
                                case "constraintoverride":
                                case "guideline":
                                    constraintSet.constraints.put(Integer.valueOf(current.viewId), current);
                                    current = null;
                                    break;
                                default:
                                    break;
                            }
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((SparseArray) this.extra).put(id, constraintSet);
                // The set is stored in extra under the id before this return; an element without
                // an id attribute stores nothing.
                return;
            }
        }
    }

    /**
     * Wrappers are keyed by input class in extra and follow the same rule as primitive
     * constructors: an equal wrapper registered again is ignored, and a non-equal one throws.
     */
    public void registerPrimitiveWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        if (primitiveWrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class inputClass = primitiveWrapper.getInputClass();
        HashMap wrappers = (HashMap) this.extra;
        if (wrappers.containsKey(inputClass)) {
            PrimitiveWrapper existing = (PrimitiveWrapper) wrappers.get(inputClass);
            if (!existing.equals(primitiveWrapper) || !primitiveWrapper.equals(existing)) {
                throw new GeneralSecurityException(ModifierHelper.describe(inputClass, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"));
            }
        } else {
            wrappers.put(inputClass, primitiveWrapper);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through without a throws clause;
        // the method never returns, and its return type lets callers write throw sneakyThrow(t) so
        // the compiler sees that path end.
        throw (T) thrown;
    }

}
