// Stand-in for Minecraft's DimensionDataStorage (not the game): SavedData cached by name, stored as <world>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            Path file = dataDir.resolve(name + ".dat");
            if (Files.exists(file)) {
                try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                    data = load.apply((CompoundTag) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            } else {
                data = create.get();
            }
            cache.put(name, data);
        }
        return data;
    }

    /** Writes every dirty SavedData through its save method. */
    public void save() {
        try {
            Files.createDirectories(dataDir);
            for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
                if (entry.getValue().isDirty()) {
                    try (ObjectOutputStream out = new ObjectOutputStream(
                            Files.newOutputStream(dataDir.resolve(entry.getKey() + ".dat")))) {
                        // This stub uses Java serialization, while the game writes compressed NBT.
                        out.writeObject(entry.getValue().m_7176_(new CompoundTag()));
                    }
                    entry.getValue().setDirty(false);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
